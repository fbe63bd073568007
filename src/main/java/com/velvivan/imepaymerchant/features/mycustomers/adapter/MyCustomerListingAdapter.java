/*
 * Binds a list of agent customers to RecyclerView rows, showing each customer's name, mobile
 * number, KYC label and profile label. A letter header marks the start of each run of names that
 * share a first letter. Rows come in through the constructor and setData, which both append to the
 * adapter's own list, and clearAllValues removes them; each change redraws the whole list. Row
 * taps go to the RowClickListener set by setRowClickListener, carrying the tapped customer. The
 * ProfileStatus and KycStatus enums hold the display labels, and the detail screen reuses them for
 * its own rows.
 */
package com.velvivan.imepaymerchant.features.mycustomers.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.mycustomers.model.AgentCustomerListModel;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

import java.util.ArrayList;
import java.util.List;

public class MyCustomerListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows are copied into this list from the callers' lists, so adding to or removing from a
     * caller's list afterwards does not change what is shown.
     */
    private List<AgentCustomerListModel> list = new ArrayList<>();
    /**
     * Decides whether the loading row's progress bar is visible; it is read only when a
     * ViewHolderLoading is bound.
     */
    private boolean isShow = false;
    /**
     * Receives row taps; it must be set before any row is tapped, because the click handler calls
     * it directly.
     */
    private RowClickListener rowClickListener;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    /**
     * Copies the given rows into the adapter's own list; the argument must not be null.
     */
    public MyCustomerListingAdapter(List<AgentCustomerListModel> list) {
        this.list.addAll(list);
    }

    /**
     * Returns 0, the value of VIEW_TYPE_ITEM, for every position, so onCreateViewHolder builds a
     * customer row each time.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Picks the layout by view type: a customer row for VIEW_TYPE_ITEM and a progress-bar row for
     * VIEW_TYPE_LOADING; any other type returns null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.itemview_my_customer_list, parent, false);
            return new MyCustomerListViewHolder(view);
        } else if(viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.itemview_progressbar, parent, false);
            return new ViewHolderLoading(view);
        }
        return null;
    }

    /**
     * Fills a customer row from the model at this position. The header and divider checks also
     * read the rows on either side, so what one row shows depends on its neighbours' names.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyCustomerListViewHolder) {
            MyCustomerListViewHolder myHolder = (MyCustomerListViewHolder) holder;
            myHolder.tvCustomerName.setText(list.get(position).getCustomerName());
            // Maps the numeric KYC code 0 to 4 onto its label; any other code clears the label.
            switch (list.get(position).getKycStatus()){
                case 0 : myHolder.tvCustomerKycStatus.setText(KycStatus.NOT_UPLOADED.toString());
                    break;
                case 1 : myHolder.tvCustomerKycStatus.setText(KycStatus.UPLOADED.toString());
                    break;
                case 2 : myHolder.tvCustomerKycStatus.setText(KycStatus.APPROVED.toString());
                    break;
                case 3 : myHolder.tvCustomerKycStatus.setText(KycStatus.COMMENTED.toString());
                    break;
                case 4 : myHolder.tvCustomerKycStatus.setText(KycStatus.UPDATED.toString());
                    break;
                default : myHolder.tvCustomerKycStatus.setText("");
                    break;
            }
            // Profile status arrives as a string, so only "0", "6" and "8" match; any other value
            // clears the label.
            switch (list.get(position).getProfileStatus()){
                case "0" : myHolder.tvCustomerWalletStatus.setText(ProfileStatus.ACTIVE.toString());
                    break;
                case "6" : myHolder.tvCustomerWalletStatus.setText(ProfileStatus.DELETE.toString());
                    break;
                case "8" : myHolder.tvCustomerWalletStatus.setText(ProfileStatus.LOCKED.toString());
                    break;
                default : myHolder.tvCustomerWalletStatus.setText("");
                    break;
            }
            myHolder.tvCustomerNumber.setText(list.get(position).getMobileNumber());
            // The header text is the upper-cased first character of the name; every name must be
            // non-empty, or charAt(0) throws.
            myHolder.tvLetterHeader.setText(String.valueOf(list.get(position).getCustomerName().toUpperCase().charAt(0)));

            // The first row always shows its header. Later rows show it only when their first
            // letter differs, ignoring case, from the row above. For the names anil, Arun, Bina
            // the headers read A, hidden, B.
            if(position == 0){
                myHolder.tvLetterHeader.setVisibility(View.VISIBLE);
            } else {
                String previousChar = String.valueOf(list.get(position - 1).getCustomerName().charAt(0));
                String currentChar = String.valueOf(list.get(position).getCustomerName().charAt(0));

                myHolder.tvLetterHeader.setVisibility(previousChar
                        .equalsIgnoreCase(currentChar) ? View.GONE : View.VISIBLE);
            }

            // The divider stays visible on the first and the last row. In between it is visible
            // when the next row starts with the same letter, and INVISIBLE, keeping its space,
            // when the next row starts a new letter. For anil, Arun, Asha, Bina the dividers read
            // visible, visible, invisible, visible.
            if (position + 1 < list.size()) {
                if (position != 0) {
                    if (String.valueOf(list.get(position+1).getCustomerName().charAt(0))
                            .equalsIgnoreCase(String.valueOf(list.get(position).getCustomerName().charAt(0)))) {
                        myHolder.dividerView.setVisibility(View.VISIBLE);
                    } else {
                        myHolder.dividerView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    myHolder.dividerView.setVisibility(View.VISIBLE);
                }
            } else {
                myHolder.dividerView.setVisibility(View.VISIBLE);
            }

            // The lambda captures the position at bind time and hands the model at that position
            // to the listener.
            myHolder.listItem.setOnClickListener(view -> rowClickListener.onCLick(list.get(position)));
        } else if (holder instanceof ViewHolderLoading){
            ViewHolderLoading viewHolderLoading = (ViewHolderLoading) holder;
            if(isShow){
                viewHolderLoading.progressBar.setVisibility(View.VISIBLE);
                viewHolderLoading.progressBar.setIndeterminate(true);
            } else {
                viewHolderLoading.progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the flag and asks for the row at index list.size(), one past the last customer, to be
     * rebound.
     */
    public void showHideProgressBar(boolean isShow){
        this.isShow = isShow;
        notifyItemChanged(list.size());
    }

    public void setRowClickListener(RowClickListener rowClickListener){
        this.rowClickListener = rowClickListener;
    }

    /**
     * Appends the given rows after the existing ones rather than replacing them; call
     * clearAllValues first to replace the list. The whole list is then redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<AgentCustomerListModel> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearAllValues() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Callback for row taps; it receives the tapped customer's model.
     */
    public interface RowClickListener{
        void onCLick(AgentCustomerListModel model);
    }

    /**
     * Holds the views of one customer row; each id must exist in itemview_my_customer_list.
     */
    private class MyCustomerListViewHolder extends RecyclerView.ViewHolder{
        ConstraintLayout listItem;
        NumitoBoldTextView tvCustomerName;
        NumitoBoldTextView tvCustomerNumber;
        NunitoRegularTextView tvCustomerWalletStatus;
        NunitoRegularTextView tvCustomerKycStatus;
        View dividerView;
        NunitoRegularTextView tvLetterHeader;

        public MyCustomerListViewHolder(@NonNull View itemView) {
            super(itemView);
            listItem = itemView.findViewById(R.id.listItem);
            tvCustomerName = itemView.findViewById(R.id.tvCustomerName);
            tvCustomerNumber = itemView.findViewById(R.id.tvCustomerNumber);
            tvCustomerWalletStatus = itemView.findViewById(R.id.tvCustomerWalletStatus);
            tvCustomerKycStatus = itemView.findViewById(R.id.tvCustomerKycStatus);
            tvLetterHeader = itemView.findViewById(R.id.tvLetterHeader);
            dividerView = itemView.findViewById(R.id.dividerView);
        }
    }

    /**
     * Holds the progress bar of the loading row, looked up from itemview_progressbar.
     */
    private class ViewHolderLoading extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private ViewHolderLoading(View view) {
            super(view);
            progressBar = view.findViewById(R.id.itemProgressbar);
        }
    }

    /**
     * Display labels for profile status; the bound string codes "0", "8" and "6" select ACTIVE,
     * LOCKED and DELETE, and toString returns the label.
     */
    public enum ProfileStatus {
        ACTIVE ("Active", 0),
        LOCKED ("Locked", 8),
        DELETE ("Delete", 6);

        private String stringValue;
        private int intValue;

        ProfileStatus(String stringValue, int i) {
            this.stringValue = stringValue;
            this.intValue = i;
        }

        @NonNull
        @Override
        public String toString() {
            return stringValue;
        }
    }

    /**
     * Display labels for KYC status; codes 0 to 4 select the constants in declaration order, and
     * each label has the form "KYC : <state>".
     */
    public enum KycStatus {
        NOT_UPLOADED ("KYC : Not Uploaded", 0),
        UPLOADED ("KYC : Uploaded", 1),
        APPROVED ("KYC : Approved", 2),
        COMMENTED ("KYC : Commented", 3),
        UPDATED ("KYC : Updated", 4);

        private String stringValue;
        private int intValue;

        KycStatus(String stringValue, int i) {
            this.stringValue = stringValue;
            this.intValue = i;
        }

        @NonNull
        @Override
        public String toString() {
            return stringValue;
        }

        /**
         * Splits the label on the colon and returns the trimmed second part, so "KYC : Approved"
         * gives "Approved"; this relies on each label holding a colon.
         */
        public String getTrimmedString(){
            String[] splitText = stringValue.split(":");
            return splitText[1].trim();
        }
    }
}
