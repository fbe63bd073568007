/*
 * Lists recent transactions for a single history module chosen at construction. Each row is a
 * swipe layout registered with a ViewBinderHelper under its position. A row's amount gains an "Rs
 * " prefix, and its customer identifier is read from the entity subclass and field that the module
 * selects. The repeat and delete actions hand the row's HistoryAbstract to the registered
 * listener. getTotalHeight estimates the list height as the row count times the height last read
 * while binding.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.historyModel.ElectricityEntity;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InsuranceEntity;
import com.velvivan.imepaymerchant.data.model.historyModel.InternetEntity;
import com.velvivan.imepaymerchant.data.model.historyModel.TVEntity;
import com.velvivan.imepaymerchant.data.model.historyModel.TopupEntity;
import com.velvivan.imepaymerchant.views.components.customview.swaplayout.ViewBinderHelper;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.List;

/**
 * The view holder class is written with its full package because the nested RecentViewHolder
 * interface shadows that simple name inside this class.
 */
public class RecentViewAdapter extends RecyclerView.Adapter<com.velvivan.imepaymerchant.views.components.viewHolders.RecentViewHolder> {
    List<HistoryAbstract> data;
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    /**
     * Despite its type name, this is the listener interface declared below, not a view holder.
     */
    RecentViewHolder itemClickListner;
    /**
     * Holds the height of the row most recently bound. It stays zero until a bound row has been
     * laid out.
     */
    float itemHeight;
    Constants.HistoryModule moduleName;

    public RecentViewAdapter(Constants.HistoryModule moduleName) {
        this.moduleName = moduleName;
    }

    @NonNull
    @Override
    public com.velvivan.imepaymerchant.views.components.viewHolders.RecentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_recent, parent, false);
        return new com.velvivan.imepaymerchant.views.components.viewHolders.RecentViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull final com.velvivan.imepaymerchant.views.components.viewHolders.RecentViewHolder holder, final int position) {
        // The position string is the swipe key. Closing it right away makes a rebound row start
        // closed rather than keep another row's open state.
        binderHelper.bind(holder.getSwipeLayout(), ("" + position));
        binderHelper.closeLayout(("" + position));
        // getHeight returns 0 for a view not yet laid out, so early binds can record 0.
        itemHeight = holder.getParentLayout().getHeight();
        final HistoryAbstract historyBase = data.get(position);
        // Only the send-money module relabels the repeat action with the resend string.
        if (moduleName.equals(Constants.HistoryModule.SEND_MONEY)) {
            holder.getRepeatView().setText(holder.getRepeatView().getContext().getResources().getString(R.string.resend));
        }
        // Each case casts to the entity type its module stores, so the list must match the module.
        // Modules not listed set no amount or identifier here.
        switch (moduleName) {

            case MOBILE_NTC:
            case MOBILE_NCELL:
            case MOBILE_SMARTCELL:
            case MOBILE_CDMA:
            case MOBILE_UTL:
            case MOBILE_TOPUP:
                TopupEntity entity = (TopupEntity) historyBase;
                String amountString = "";
                // A null or empty amount is shown as an empty string and does not get the "Rs "
                // prefix.
                if (entity.getAmount() != null && entity.getAmount().length() > 0) {
                    amountString = addRsInAmount(entity.getAmount());
                }
                holder.setAmount(amountString);
                holder.setCustomerID(entity.getMobileNumber());
                break;
            case LANDLINE_NTC:
            // Landline, send money and e-value transfer entries are stored as TopupEntity and show
            // the mobile number as their identifier.
            case SEND_MONEY:
            case EVALUE_TRANSFER:
                TopupEntity newEntity = (TopupEntity) historyBase;
                amountString = "";
                if (newEntity.getAmount() != null && newEntity.getAmount().length() > 0) {
                    amountString = addRsInAmount(newEntity.getAmount());
                }
                holder.setAmount(amountString);
                holder.setCustomerID(newEntity.getMobileNumber());
                break;

            case ELECTRICITY:
            case KHANEPANI:
            case DIYALO:
                amountString = "";
                // Electricity, water and Diyalo entries show their service number as the
                // identifier.
                ElectricityEntity electricityEntity = (ElectricityEntity) historyBase;
                if (electricityEntity.getAmount() != null && electricityEntity.getAmount().length() > 0) {
                    amountString = addRsInAmount(electricityEntity.getAmount());
                }
                holder.setCustomerID(electricityEntity.getServiceNumber());
                holder.setAmount(amountString);
                break;
            case CASH_IN:
                TopupEntity cashInEntity = (TopupEntity) historyBase;
                amountString = "";
                if (cashInEntity.getAmount() != null && cashInEntity.getAmount().length() > 0) {
                    amountString = addRsInAmount(cashInEntity.getAmount());
                }
                holder.setAmount(amountString);
                holder.setCustomerID(cashInEntity.getMobileNumber());
                break;
            case TV_SIM:
            case TV_DISH:
            case TV_CLEAR:
            case TV_MERO:
            case TV_SKY:
            case TV_METROLINK:
            case NETTV:
                // TV entries, including NETTV, show the customer ID.
                TVEntity tvEntity = (TVEntity) historyBase;
                amountString = "";
                if (tvEntity.getAmount() != null && tvEntity.getAmount().length() > 0) {
                    amountString = addRsInAmount(tvEntity.getAmount());
                }
                holder.setCustomerID(tvEntity.getCustomerID());
                holder.setAmount(amountString);

                break;
            case INTERNET_ADSL:
            case INTERNET_SUBISU:
            case INTERNET_WLINK:
            case INTERNET_VIANET:
            case INTERNET_ARROWNET:
            case INTERNET_HONS:
            case INTERNET_WEBSURFER:
            case INTERNET_VIRTUAL_NET:
            case INTERNET_TECHMINDS:
            case INTERNET_POKHARA_NET:
            case INTERNET_FTTH:
            case INTERNET_PRABHU:
            case INTERNET_CLASSIC_TECH:
            case INTERNET_FIBER_WORLD:
            case INTERNET_LOOP:
            case INTERNET_WIMAX:
            case INTERNET_METROLINK:
            case INTERNET_RAPID:
            case INTERNET_DOEN:
            case INTERNET_SKYBROADBAND:
            case INTERNET_PATHIVARA:
            case DATA_VOICE_PACKAGE:
                InternetEntity internetEntity = (InternetEntity) historyBase;
                amountString = "";
                if (internetEntity.getAmount() != null && internetEntity.getAmount().length() > 0) {
                    amountString = addRsInAmount(internetEntity.getAmount());
                }
                holder.setAmount(amountString);
                // The data pack keeps the package picture in customerID and Pathivara has no user name:
                // their number is the mobile number.
                holder.setCustomerID(moduleName == Constants.HistoryModule.DATA_VOICE_PACKAGE
                        || moduleName == Constants.HistoryModule.INTERNET_PATHIVARA
                        ? internetEntity.getMobileNumber() : internetEntity.getCustomerID());
                break;
            case INSURANCE_LUMBINI:
            case INSURANCE_JYOTI:
            case INSURANCE_SURYA:
                // Insurance entries show the policy number as the identifier.
                InsuranceEntity insuranceEntity = (InsuranceEntity) historyBase;
                amountString = "";
                if (insuranceEntity.getAmount() != null && insuranceEntity.getAmount().length() > 0) {
                    amountString = addRsInAmount(insuranceEntity.getAmount());
                }
                holder.setAmount(amountString);
                holder.setCustomerID(insuranceEntity.getPolicyNumber());
                break;
        }
        // The listener is looked up at click time, so one set after binding still receives clicks.
        // Without a listener, taps do nothing.
        holder.getRepeatView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListner != null) {
                    itemClickListner.onItemPicked(historyBase);
                }
            }
        });


        holder.getDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListner != null) {
                    itemClickListner.onItemDeleted(historyBase);
                }
            }
        });
    }

    /**
     * The prefix is added only when "Rs" appears nowhere in the amount, and the check is
     * case-sensitive. For example, "500" becomes "Rs 500", "Rs 500" stays the same, and "rs 500"
     * becomes "Rs rs 500".
     */
    private String addRsInAmount(String amount) {
        String amountString;
        if (!amount.contains("Rs")) {
            amountString = "Rs " + amount;
        } else {
            amountString = amount;
        }
        return amountString;
    }


    @Override
    public int getItemCount() {
        // Reports zero rows until setData has supplied a list.
        return data == null ? 0 : data.size();
    }

    public void setData(List<HistoryAbstract> data) {
        // A null list is ignored and only logged, so the previous data and display are kept.
        if (data != null) {
            this.data = data;
            notifyDataSetChanged();
        } else {
            Log.d("IMEEXCEPTION", "Gneric Recycler set Data is null");
        }
    }

    public void setItemClickListner(RecentViewHolder itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public interface RecentViewHolder {
        void onItemPicked(HistoryAbstract content);

        void onItemDeleted(HistoryAbstract content);
    }

    public float getTotalHeight() {
        if (data != null) {
            // For example, 5 rows with a last bound height of 120 pixels give 600. With no rows
            // laid out yet, the result is 0.
            return data.size() * itemHeight;
        } else {
            return 0;
        }
    }
}
