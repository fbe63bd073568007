/*
 * Holds one recent-entry row that shows a customer id, an amount and a date, with a swipe layout
 * and a delete area. Views are found with findViewById in the constructor instead of ButterKnife.
 * The containers and the repeat view are exposed through getters so a caller can act on them.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customview.swaplayout.SwipeRevealLayout;

public class RecentViewHolder extends RecyclerView.ViewHolder {

    private TextView customerID;

    private TextView amount;

    private TextView date;

    private TextView repeat;

    private RelativeLayout parentLayout;

    private SwipeRevealLayout swipeLayout;

    private FrameLayout deleteLayout;

    public RecentViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id absent from itemView, and the setters below would
        // then fail on first use.
        customerID = itemView.findViewById(R.id.tv_customerID);
        amount = itemView.findViewById(R.id.tv_amount);
        date = itemView.findViewById(R.id.tv_date);
        repeat = itemView.findViewById(R.id.tv_repeat);
        parentLayout = itemView.findViewById(R.id.parentLayout);
        swipeLayout = itemView.findViewById(R.id.swipeLayout);
        deleteLayout = itemView.findViewById(R.id.delete_layout);

    }

    public void setCustomerID(String customerId){
        customerID.setText(customerId);
    }

    public void setAmount(String amountValue){
        amount.setText(amountValue);
    }
    public void setDate(long dateValue){
        // Shows the raw long as decimal text, so 42 becomes "42"; no date formatting is applied.
        date.setText(""+dateValue);
    }

    public TextView getRepeatView(){
        return repeat;
    }
    public RelativeLayout getParentLayout(){
        return parentLayout;
    }

    public SwipeRevealLayout getSwipeLayout(){
        return swipeLayout;
    }
    public FrameLayout getDeleteLayout(){
        return deleteLayout;
    }
}
