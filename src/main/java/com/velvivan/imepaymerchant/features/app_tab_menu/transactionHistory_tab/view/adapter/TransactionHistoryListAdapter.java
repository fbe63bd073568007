/*
 * Shows the transaction list grouped under day headers. Each row has an amount, a description, a
 * commission or charge line, reward points and an icon, and a tap hands the row's raw JSON to a
 * click listener. Rows are appended through setData and removed only by clearItems, so paged
 * results accumulate in arrival order. Each bind resets the optional views before deciding them,
 * since holders are reused across rows. The icon comes from a logo URL when present, otherwise
 * from a product-code mapping, then from initials of the recipient or account name, and finally
 * from a generic placeholder.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.modal.TransactionFieldsEntity;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.modal.TransactionHistoryEntity;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.util.TransactionFieldsMapper;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.util.TransactionIconMapper;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionHistoryListAdapter extends RecyclerView.Adapter<TransactionHistoryListAdapter.CustomViewHolder> {

    /**
     * Must be set before any row is tapped. The click lambda calls it directly.
     */
    private RowClickListener rowClickListener;
    /**
     * Starts empty and is only appended to or cleared, never replaced.
     */
    private List<TransactionHistoryEntity> transactionHistoryEntityList = new ArrayList<>();

    @NonNull
    @Override
    public TransactionHistoryListAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_trasaction_history_list, parent, false);
        return new TransactionHistoryListAdapter.CustomViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TransactionHistoryListAdapter.CustomViewHolder holder, int position) {
        TransactionHistoryEntity entity = transactionHistoryEntityList.get(position);
        holder.tvPoints.setVisibility(View.INVISIBLE);
        holder.tvServiceCharge.setVisibility(View.GONE);
        // The header text is set on every row but shown only when this row's formatted day differs
        // from the previous row's. Same-day rows therefore need to be adjacent. For example, two
        // rows that both format to the same EEE dd MMM label show one header, on the first of
        // them.
        holder.tranDateHeader.setText(Utils.getTransactionFormatedData(entity.getDate(), "EEE dd MMM"));
        if (position == 0) {
            holder.tranDateHeader.setVisibility(View.VISIBLE);
        } else {
            String tempDate = Utils.getTransactionFormatedData(transactionHistoryEntityList.get(position - 1).getDate(), "EEE dd MMM");
            String dateLbl = Utils.getTransactionFormatedData(transactionHistoryEntityList.get(position).getDate(), "EEE dd MMM");
            holder.tranDateHeader.setVisibility(
                    tempDate.equalsIgnoreCase(dateLbl) ? View.GONE : View.VISIBLE
            );
        }
        // The description check below sets this view's visibility again.
        if (entity.getProductName().isEmpty() && entity.getProductName().equalsIgnoreCase("")) {
            holder.tvTranType.setVisibility(View.GONE);
        } else {
            holder.tvTranType.setVisibility(View.VISIBLE);
        }

        // Centers the service name when product name and cashback are both empty. Otherwise it
        // restores the gravity saved from the layout, so a reused holder does not stay centered.
        if(entity.getProductName().isEmpty() && entity.getProductName().equalsIgnoreCase("") && entity.getCashback().isEmpty()){
            holder.tvService.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            holder.tvService.setGravity(holder.defaultServiceGravity);
        }


        // The formatted string is parsed back to decide visibility, and zero or negative amounts
        // hide the view. If parsing throws, the exception is swallowed and the view keeps its
        // current visibility while the text is still set.
        String amount = Utils.getDecimalFormatted(entity.getAmount());

        try {

            if (Float.parseFloat(amount) <= 0) {
                holder.tvAmount.setVisibility(View.GONE);
            } else {
                holder.tvAmount.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {

        }

        holder.tvAmount.setText("Rs " + amount);

        holder.tvService.setText(entity.getServiceName());

        if (!entity.getDesc().isEmpty()) {
            holder.tvTranType.setVisibility(View.VISIBLE);
            holder.tvTranType.setText(entity.getDesc());
        } else {
            holder.tvTranType.setVisibility(View.GONE);
        }

        // A positive cashback takes precedence over the charge. The line shows commission as
        // cashback plus the tds value from this transaction's own field list; for example,
        // cashback 9 and tds 1 put the formatted 10 into the label.
        if (entity.getCashback() != null && !entity.getCashback().isEmpty() && Double.parseDouble(entity.getCashback().trim()) > 0) {
            holder.tvServiceCharge.setVisibility(View.VISIBLE);
            //Commission to be calculated by after adding TDS value

            List<TransactionFieldsEntity> list = TransactionFieldsMapper.getFieldsList(entity.getTranJsonObj());
            double tdsValue = 0;
            for (TransactionFieldsEntity item : list) {
                if(item.getKeyName().equalsIgnoreCase("tds")){
                    tdsValue = Double.parseDouble(item.getKeyValue());
                }
            }
            String commission = Utils.getDecimalFormatted(String.valueOf(Double.valueOf(entity.getCashback()) + tdsValue));

            String lbl = holder.tvServiceCharge.getContext().getResources().getString(R.string.transaction_cashback_lbl, commission);
            holder.tvServiceCharge.setText(lbl);
        } else {

            // Reached only when there is no positive cashback. If the charge is not positive
            // either, the line stays GONE from the reset at the top of the bind.
            if (entity.getCharge() != null && !entity.getCharge().isEmpty() && !entity.getCharge().equalsIgnoreCase("0") && Double.parseDouble(entity.getCharge().trim()) > 0) {
                holder.tvServiceCharge.setVisibility(View.VISIBLE);
                String serviceCharge = Utils.getDecimalFormatted(entity.getCharge());
                String lbl = holder.tvServiceCharge.getContext().getResources().getString(R.string.transaction_charge_lbl, serviceCharge);
                holder.tvServiceCharge.setText(lbl);
            }
        }


        // Defaults to the image view. Only the initials branch below swaps in the text view.
        holder.contactShotName.setVisibility(View.GONE);
        holder.serviceImage.setVisibility(View.VISIBLE);

        if (entity.getLogoImage() != null && !entity.getLogoImage().isEmpty()) {
            String urlStr = entity.getLogoImage();
            Glide
                    .with(holder.serviceImage.getContext())
                    .load(urlStr)
                    .into(holder.serviceImage);

        } else {
            Log.d("TEST", String.valueOf(entity.getProductCode()));
            // -1 means no icon is mapped for the upper-cased product code, or there is no product
            // code.
            int placderDrawableId = entity.getProductCode() != null ? TransactionIconMapper.getTransactionIcon(entity.getProductCode().toUpperCase()) : -1;
            // With no mapped icon, the code tries initials from the transaction JSON. Without
            // initials it falls back to the generic placeholder, which makes the id differ from -1
            // so the load below runs.
            if (placderDrawableId == -1) {

                String service = getInitialLetters(entity);
                if (service != null) {
                    holder.contactShotName.setVisibility(View.VISIBLE);
                    holder.serviceImage.setVisibility(View.GONE);
                    holder.contactShotName.setText(service);
                } else {
                    placderDrawableId = R.drawable.transaction_placeholder;
                }
            }

            // Skipped when initials are shown, because the id is still -1 in that case.
            if (placderDrawableId != -1) {
                Glide
                        .with(holder.serviceImage.getContext()).load(placderDrawableId).into(holder.serviceImage);
            }
        }


        // Points appear only for a positive reward. Otherwise tvPoints stays INVISIBLE from the
        // reset at the top and keeps its space in the layout.
        if (entity.getReward() == null || entity.getReward().isEmpty() || Integer.parseInt(entity.getReward()) <= 0) {

        } else {
            holder.tvPoints.setVisibility(View.VISIBLE);
            holder.tvPoints.setText(entity.getReward() + " Pts");
        }

        // The listener gets the row's raw JSON string, not the entity.
        holder.container.setOnClickListener(v -> {
            rowClickListener.onRowClickListener(entity.getTranJsonObj());
        });

    }

    /**
     * Appends rather than replaces, so the next page's rows follow the existing ones, and null is
     * ignored. notifyDataSetChanged rebinds every row, which also recomputes the day header where
     * two pages meet.
     */
    public void setData(List<TransactionHistoryEntity> data) {
        if (data != null) {
            this.transactionHistoryEntityList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return transactionHistoryEntityList == null ? 0 : transactionHistoryEntityList.size();
    }


    public void setRowClickListener(RowClickListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }

    /**
     * Tries the Receipent key first, then Account Name, in the transaction JSON. It returns the
     * upper-cased result of Utils.splitFirstLetterFromWord for the first non-blank value. It
     * returns null when neither value is present or the JSON cannot be parsed, which sends the
     * caller to the placeholder.
     */
    private String getInitialLetters(TransactionHistoryEntity data) {
        if (data != null) {
            try {
                JSONObject object = new JSONObject(data.getTranJsonObj());
                String reciever = object.optString("Receipent", "");
                if (reciever != null && reciever.trim().length() > 0) {
                    return Utils.splitFirstLetterFromWord(reciever).toUpperCase();
                }
                reciever = object.optString("Account Name", "");

                if (reciever != null && reciever.trim().length() > 0) {
                    return Utils.splitFirstLetterFromWord(reciever).toUpperCase();
                }

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Empties the list so that the next setData starts again from the first row.
     */
    public void clearItems() {
        transactionHistoryEntityList.clear();
        notifyDataSetChanged();
    }


    public interface RowClickListener {
        void onRowClickListener(String jsonObjectString);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView tranDateHeader, tvAmount, tvTranType, tvService, contactShotName, tvServiceCharge, tvPoints;
        private RelativeLayout container;

        private ImageView serviceImage;
        /**
         * The gravity from the layout, saved so that rows centered during an earlier bind can be
         * restored.
         */
        private int defaultServiceGravity;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tranDateHeader = itemView.findViewById(R.id.tran_date_header);
            this.tvService = itemView.findViewById(R.id.tv_service);
            this.defaultServiceGravity = this.tvService.getGravity();
            this.contactShotName = itemView.findViewById(R.id.tv_contact_twoAlpha);
            this.tvTranType = itemView.findViewById(R.id.tv_tran_type);
            this.tvServiceCharge = itemView.findViewById(R.id.tv_service_charge);
            this.tvAmount = itemView.findViewById(R.id.tv_amount);
            this.tvPoints = itemView.findViewById(R.id.tv_reward_pts);
            this.serviceImage = itemView.findViewById(R.id.service_image);
            this.container = itemView.findViewById(R.id.container);
        }
    }
}
