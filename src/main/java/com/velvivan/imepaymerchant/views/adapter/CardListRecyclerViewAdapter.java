/*
 * A RecyclerView adapter that lists card types, shows one row per model, and lets the user check
 * one of them. Each row's text comes from the model's getView value: underscores become spaces for
 * the title, and the raw value picks a drawable and a description string. The model's extra field
 * holds the checked state as the text "Checked" or "UnChecked". A click rewrites that field across
 * the whole list, reports the chosen model to the BankClickListener, and rebinds every row.
 * setData must be called to fill the list, and getItemAt reads it back.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.views.components.viewHolders.CardItemViewHolder;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CardListRecyclerViewAdapter extends RecyclerView.Adapter<CardItemViewHolder> {

    List<GenericRecyclerViewModel> data = new ArrayList<>();
    private final CardListRecyclerViewAdapter.BankClickListener listener;
    /**
     * Static, so one value is shared by every instance of this adapter, and each constructor call
     * resets it to -1.
     */
    private static int selectedBankAdapterPosition;
    Context context;

    public CardListRecyclerViewAdapter(CardListRecyclerViewAdapter.BankClickListener listener, Context context) {
        Objects.requireNonNull(listener, "Listener cannot be null");
        this.listener = listener;
        this.context = context;
        selectedBankAdapterPosition = -1;
    }

    @Override
    public CardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_card_list, parent, false);
        return new CardItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardItemViewHolder holder, int position) {
        // Underscores are replaced only for display, so "AMERICAN_EXPRESS" shows as "AMERICAN
        // EXPRESS". getImageID and getDescription still get the raw value so it matches the enum
        // names.
        String name = data.get(position).getView();
        if (name.contains("_"))
            name = name.replace("_", " ");
        holder.setTitle(name);
        int bankImageID = getImageID(data.get(position).getView());
        String cardDescription = getDescription(data.get(position).getView());

        // A return of 0 means no card type matched, so the holder keeps whatever image it already
        // had.
        if (bankImageID != 0)
            holder.setImage(bankImageID);
        holder.setCardDescription(cardDescription);

        // Both branches are needed because holders are recycled: a row bound as checked must be
        // cleared when it is rebound to an unchecked model. The match ignores case.
        if(data.get(position).getExtra().equalsIgnoreCase("Checked")) {
            holder.setBankChecked(true);
        }else{
            holder.setBankChecked(false);
        }

        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current adapter position is read at click time because the bind-time
                // position can go stale after the list changes. NO_POSITION means the holder is
                // not bound to any item yet.
                int clickedPosition = holder.getAdapterPosition();
                if (clickedPosition == RecyclerView.NO_POSITION)
                    return;
                selectedBankAdapterPosition = clickedPosition;
                updateCheckedStatus(selectedBankAdapterPosition);
                listener.onBankSelected(data.get(selectedBankAdapterPosition));
                // Every row is rebound because the previously checked row, wherever it is, must
                // redraw as unchecked.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Leaves exactly one model marked "Checked". For example, clicking position 2 in a list of
     * four sets rows 0, 1 and 3 to "UnChecked" and row 2 to "Checked".
     */
    private void updateCheckedStatus(int position) {
        // The loop variable shadows the list field, so inside the loop "data" is one model. After
        // the loop it refers to the list again.
        for(GenericRecyclerViewModel data:data){
            data.setExtra("UnChecked");
        }

        data.get(position).setExtra("Checked");
    }

    public GenericRecyclerViewModel getItemAt(int position){
        // Returns null instead of throwing for a negative index or one past the end. For example,
        // with 3 items, positions -1 and 3 both give null.
        if(data ==null || position < 0 || data.size() <= position)
            return null;

        return data.get(position);
    }

    private int getImageID(String cardType) {
        if(cardType.equalsIgnoreCase(Constants.CardTypes.MASTER.name())){
            return R.drawable.card_master;
        }

        if(cardType.equalsIgnoreCase(Constants.CardTypes.VISA.name())){
            return R.drawable.card_visa;
        }

        if(cardType.equalsIgnoreCase(Constants.CardTypes.SCT.name())){
            return R.drawable.card_sct;
        }

        if(cardType.equalsIgnoreCase(Constants.CardTypes.UNION.name())){
            return R.drawable.card_union;
        }

        if(cardType.equalsIgnoreCase(Constants.CardTypes.DISCOVERY.name())){
            return R.drawable.card_discovery;
        }

        if(cardType.equalsIgnoreCase(Constants.CardTypes.AMERICAN_EXPRESS.name())){
            return R.drawable.card_americanexpress;
        }

        if(cardType.equalsIgnoreCase(Constants.CardTypes.JCB.name())){
            return R.drawable.card_jcb;
        }

        // 0 is never a valid drawable id, and the caller treats it as "no image".
        return 0;
    }

    /**
     * UNION, DISCOVERY and any unknown type fall through to the empty string. MASTER,
     * AMERICAN_EXPRESS and JCB share the same text.
     */
    private String getDescription(String cardType) {
        if(cardType.equalsIgnoreCase(Constants.CardTypes.MASTER.name())){
            return context.getString(R.string.all_card_accepted);
        }

        if(cardType.equalsIgnoreCase(Constants.CardTypes.VISA.name())){
            return context.getString(R.string.VISA_card);
        }

        if(cardType.equalsIgnoreCase(Constants.CardTypes.SCT.name())){
            return context.getString(R.string.sct_card);
        }

        if(cardType.equalsIgnoreCase(Constants.CardTypes.AMERICAN_EXPRESS.name())){
            return context.getString(R.string.all_card_accepted);
        }

        if(cardType.equalsIgnoreCase(Constants.CardTypes.JCB.name())){
            return context.getString(R.string.all_card_accepted);
        }

        return "";
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<GenericRecyclerViewModel> data) {
        if (data != null) {
            // Keeps the caller's list itself, so the checked-state changes made by clicks are
            // visible to the caller through the same model objects. A null list only logs and
            // leaves the current rows in place.
            this.data = data;
            notifyDataSetChanged();
        } else
            Log.d("IMEEXCEPTION", "Gneric Recycler set Data is null");
    }


    public interface BankClickListener {
        void onBankSelected(GenericRecyclerViewModel model);
    }

}
