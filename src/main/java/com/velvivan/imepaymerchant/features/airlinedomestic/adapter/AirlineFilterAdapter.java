/*
 * Backs a checkbox list for one kind of airline filter and remembers which boxes were ticked. The
 * constructor reads the saved filter JSON from app storage and parses its airline and class arrays
 * into string lists. setDateList marks the matching entities as selected. Binding shows each
 * entity's state and writes checkbox changes back into the entity. getFilterList then collects the
 * selected entries, either as IDs or as display texts depending on the type.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.airlinedomestic.fragment.AirlineFilterFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FilterEntity;
import com.velvivan.imepaymerchant.features.airlinedomestic.viewholder.AirlineFilterViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AirlineFilterAdapter extends RecyclerView.Adapter<AirlineFilterViewHolder> {
    Context context;
    List<FilterEntity> dateList;
    String type;
    List<String> airlineList;
    List<String> classList;
    String sortingType;

    public interface GenericRvItemClickListener {
        void onItemSelected(int position);
    }

    GenericRvItemClickListener listener;

    /**
     * Preloads the previously saved selection. If nothing is stored, or any of the three keys is
     * missing, the exception is only logged and both lists stay null, so setDateList selects
     * nothing.
     */
    public AirlineFilterAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
        this.listener = listener;
        Gson gson = new Gson();
        String filter = IMEPAYApplication.getStorage().getString("filter", "");
        try {
            JSONObject filtterObject = new JSONObject(filter);
            JSONArray airlineArray = filtterObject.getJSONArray("airline");
            JSONArray airlineClassArray = filtterObject.getJSONArray("airlineClass");
            sortingType = filtterObject.getString("airlinePrice");
            // The TypeToken captures List<String> so that Gson builds a list of strings instead of
            // raw objects.
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            airlineList = gson.fromJson(airlineArray.toString(), listType);
            classList = gson.fromJson(airlineClassArray.toString(), listType);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every row inflates fragment_airline_filter, which must contain cb_generic_selector.
     */
    @Override
    public AirlineFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_airline_filter, parent, false);
        CheckBox checkBox = view.findViewById(R.id.cb_generic_selector);
        return new AirlineFilterViewHolder(view, checkBox);
    }

    /**
     * Each entity is checked against both saved lists, case-insensitively: a class matches on its
     * filter text and an airline matches on its ID. For example, a saved airline "U4" selects the
     * entity whose ID is "u4". Nothing here clears a selection, so entities that are already
     * selected stay selected.
     */
    public void setDateList(List<FilterEntity> dateList) {
        this.dateList = dateList;
        if (dateList != null) {
            for (FilterEntity filterEntity : dateList) {
                if (classList != null && classList.size() > 0) {
                    for (String string : classList) {
                        if (string.equalsIgnoreCase(filterEntity.getFilterText()))
                            filterEntity.setSelected(true);
                    }
                }
                if (airlineList != null && airlineList.size() > 0) {
                    for (String string : airlineList) {
                        if (string.equalsIgnoreCase(filterEntity.getID()))
                            filterEntity.setSelected(true);
                    }
                }
            }
        }
        // All rows are redrawn, since any entity's selection may have changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AirlineFilterViewHolder holder, final int position) {
        FilterEntity filterEntitys = dateList.get(position);
        holder.checkBox.setText(filterEntitys.getFilterText());
        // The box shows the entity's selected state; the saved selection is applied to the
        // entities in setDateList(). Any listener from a previous row is cleared first.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(filterEntitys.isSelected());
        // The change is recorded only on the entity, not in storage. getFilterList reads it back
        // from there.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            filterEntitys.setSelected(isChecked);
        });

    }

    @Override
    public int getItemCount() {
        return dateList == null ? 0 : dateList.size();
    }

    /**
     * setDateList must have been given a non-null list first, or this loop throws. The
     * AIRLINES_NAME type returns IDs and every other type returns display texts, which mirrors how
     * setDateList compares each kind against the saved lists.
     */
    public List<String> getFilterList() {
        List<String> selectedLists = new ArrayList<>();
        for (FilterEntity filterEntity : dateList) {
            if (filterEntity.isSelected()) {
                if (type.equalsIgnoreCase(AirlineFilterFragment.AirlineFilterType.AIRLINES_NAME.name()))
                    selectedLists.add(filterEntity.getID());
                else
                    selectedLists.add(filterEntity.getFilterText());
            }
        }
        return selectedLists;
    }
}
