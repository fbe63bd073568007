/*
 * Binds a list of AgentListModel rows into a RecyclerView and draws an initial-letter header and a
 * divider based on the neighbouring names, so rows that share a first letter appear grouped. Rows
 * live in the adapter's own list. setData appends to that list and clearAllValues empties it, and
 * each call is followed by a full refresh. Taps are forwarded to the RowClickListener, which must
 * be set through setRowClickListener before the first tap. Two nested enums pair profile and KYC
 * status labels with numbers.
 */
package com.velvivan.imepaymerchant.features.myagents.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.myagents.model.AgentListModel;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

import java.util.ArrayList;
import java.util.List;

public class MyAgentListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the adapter's own copy of the rows: the constructor and setData add elements into
     * it, so later changes to the caller's list object are not seen here.
     */
    private List<AgentListModel> list = new ArrayList<>();
    private RowClickListener rowClickListener;
    /**
     * Progress flag read when a loading row is bound; showHideProgressBar changes it.
     */
    private boolean isShow = false;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public MyAgentListingAdapter(List<AgentListModel> list) {
        this.list.addAll(list);
    }


    /**
     * Inflates the agent row layout for VIEW_TYPE_ITEM and the progress layout for
     * VIEW_TYPE_LOADING; any other type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_my_agent_list, parent, false);
            return new MyCustomerListViewHolder(v1);
        }
        if (viewType == VIEW_TYPE_LOADING) {
            View ve = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_progressbar, parent, false);
            return new ViewHolderLoading(ve);
        }
        return null;
    }

    /**
     * Every position reports VIEW_TYPE_ITEM, so onCreateViewHolder builds agent rows for the whole
     * list.
     */
    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every name must be non-null and non-empty, because its first character is read for this
        // row and for its neighbours.
        if (holder instanceof MyCustomerListViewHolder) {
            ((MyCustomerListViewHolder) holder).tvAgentName.setText(list.get(position).getName());
            ((MyCustomerListViewHolder) holder).tvAgentCode.setText(list.get(position).getAgentCode());
            ((MyCustomerListViewHolder) holder).tvAgentWalletStatus.setText(list.get(position).getStatus());
            ((MyCustomerListViewHolder) holder).tvAgentNumber.setText(list.get(position).getMobileNo());
            ((MyCustomerListViewHolder) holder).tvLetterHeader.setText(String.valueOf(list.get(position).getName().toUpperCase().charAt(0)));

            // Show the letter header only when the first letter changes from the previous row
            if (position == 0) {
                ((MyCustomerListViewHolder) holder).tvLetterHeader.setVisibility(View.VISIBLE);
            } else {
                // Headers are compared ignoring case. For example, the names "alice", "Bob",
                // "bill" show header A on the first row and B on Bob because a and B differ. bill
                // shows no header because B and b match.
                String firstLetter = String.valueOf(list.get(position - 1).getName().charAt(0));
                String secondLetter = String.valueOf(list.get(position).getName().charAt(0));
                ((MyCustomerListViewHolder) holder).tvLetterHeader.setVisibility(firstLetter.equalsIgnoreCase(secondLetter) ? View.GONE : View.VISIBLE);
            }

            // The first and last rows always show the divider. A middle row shows it only when the
            // next name starts with the same letter; otherwise it is INVISIBLE, which still keeps
            // its space. In the list above, Bob shows it because bill follows.
            if (position + 1 < list.size()) {
                if (position == 0) {
                    ((MyCustomerListViewHolder) holder).dividerView.setVisibility(View.VISIBLE);

                } else {
                    String firstLetter = String.valueOf(list.get(position + 1).getName().charAt(0));
                    String secondLetter = String.valueOf(list.get(position).getName().charAt(0));
                    if (firstLetter.equalsIgnoreCase(secondLetter)) {
                        ((MyCustomerListViewHolder) holder).dividerView.setVisibility(View.VISIBLE);

                    } else {
                        ((MyCustomerListViewHolder) holder).dividerView.setVisibility(View.INVISIBLE);

                    }
                }
            } else {
                ((MyCustomerListViewHolder) holder).dividerView.setVisibility(View.VISIBLE);

            }

            ((MyCustomerListViewHolder) holder).listItem.setOnClickListener(view -> rowClickListener.onCLick(list.get(position)));

        } else if (holder instanceof ViewHolderLoading) {
            // Binding a loading row only toggles its spinner from isShow; GONE removes it from the
            // layout.
            ViewHolderLoading viewholderloading = (ViewHolderLoading) holder;
            if (isShow) {
                viewholderloading.progressBar.setVisibility(View.VISIBLE);
                viewholderloading.progressBar.setIndeterminate(true);
            } else {
                viewholderloading.progressBar.setVisibility(View.GONE);

            }
        }

    }


    /**
     * Stores the flag and asks for a rebind at index list.size(), the position just past the last
     * agent row.
     */
    public void showHideProgressBar(boolean isShow) {
        this.isShow = isShow;
        notifyItemChanged(list.size());

    }

    public void setRowClickListener(RowClickListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }


    /**
     * Appends rather than replaces; call clearAllValues first to reload from scratch.
     */
    public void setData(List<AgentListModel> models) {
        list.addAll(models);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the row widgets once per inflated row so each rebind only sets text and visibility.
     */
    private class MyCustomerListViewHolder extends RecyclerView.ViewHolder {

        NumitoBoldTextView tvAgentName, tvAgentNumber;
        NunitoRegularTextView tvAgentWalletStatus, tvAgentCode, tvLetterHeader;
        ConstraintLayout listItem;
        View dividerView;


        MyCustomerListViewHolder(View view) {
            super(view);
            listItem = view.findViewById(R.id.listItem);
            tvAgentName = view.findViewById(R.id.tvAgentName);
            tvAgentNumber = view.findViewById(R.id.tvAgentNumber);
            tvAgentWalletStatus = view.findViewById(R.id.tvAgentWalletStatus);
            tvAgentCode = view.findViewById(R.id.tvAgentCode);
            tvLetterHeader = view.findViewById(R.id.tvLetterHeader);
            dividerView = view.findViewById(R.id.dividerView);
        }
    }

    public void clearAllValues() {
        list.clear();
        notifyDataSetChanged();
    }

    private class ViewHolderLoading extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        private ViewHolderLoading(View view) {
            super(view);
            progressBar = view.findViewById(R.id.itemProgressbar);
        }
    }

    /**
     * Receives the model of the tapped row. The click lambda in onBindViewHolder reads
     * rowClickListener at tap time, not at bind time.
     */
    public interface RowClickListener {
        void onCLick(AgentListModel model);
    }

    /**
     * Pairs each profile status label with a number; toString returns the label.
     */
    public enum ProfileStatus {
        ACTIVE("Active", 0),
        LOCKED("Locked", 8),
        DELETE("Delete", 6);

        private String stringValue;
        private int intValue;


        private ProfileStatus(String toString, int value) {
            stringValue = toString;
            intValue = value;
        }

        @Override
        public String toString() {
            return stringValue;
        }
    }

    public enum KycStatus {
        NOT_UPLOADED("KYC : Not Uploaded", 0),
        UPLOADED("KYC : Uploaded", 1),
        APPROVED("KYC : Approved", 2),
        COMMENTED("KYC : Commented", 3),
        UPDATED("KYC : Updated", 4);

        private String stringValue;
        private int intValue;


        KycStatus(String toString, int value) {
            stringValue = toString;
            intValue = value;
        }

        @Override
        public String toString() {
            return stringValue;
        }

        /**
         * Returns the part after the colon, trimmed. For example, "KYC : Approved" splits into
         * "KYC " and " Approved", which gives "Approved".
         */
        public String getTrimmedString() {
            String[] strings = stringValue.split(":");
            return strings[1].trim();
        }
    }

}
