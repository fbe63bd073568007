/*
 * Adapts a list of strings to rows of a popup list, each row showing one string and reporting it
 * through a click listener when tapped.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.dashboard_v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvivan.imepaymerchant.R;

import java.util.List;

public class ListPopupWindowAdapter extends BaseAdapter {
    private List<String> mDataSource;
    private LayoutInflater layoutInflater;
    private OnClickItemListener clickItemListener;


    ListPopupWindowAdapter(AppCompatActivity context, List<String> items, OnClickItemListener clickItemListener) {
        mDataSource = items;
        layoutInflater = context.getLayoutInflater();
        this.clickItemListener = clickItemListener;
    }

    @Override
    public int getCount() {
        return mDataSource.size();
    }


    @Override
    public String getItem(int i) {
        return mDataSource.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so rows can be told apart only by their text.
        return 0;
    }

    public class ViewHolder {
        private TextView tvTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;

        // Recycled rows reuse the holder stored in their tag, which avoids inflating the layout
        // and looking up the text view again.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // Inflating with a null parent means the row's root layout parameters are ignored.
            convertView = layoutInflater.inflate(R.layout.layout_pop_up_spinner_item, null);
            mViewHolder.tvTitle = convertView.findViewById(R.id.spinner_text);
            convertView.setTag(mViewHolder);
        } else
            mViewHolder = (ViewHolder) convertView.getTag();

        mViewHolder.tvTitle.setText(getItem(position));
        // The listener passes the text currently shown rather than the position, so a recycled row
        // always reports the label it now displays.
        mViewHolder.tvTitle.setOnClickListener(view -> {

            clickItemListener.onClickItem(mViewHolder.tvTitle.getText().toString());

        });
        return convertView;
    }

    public interface OnClickItemListener {
        void onClickItem(String spinnerText);
    }
}
