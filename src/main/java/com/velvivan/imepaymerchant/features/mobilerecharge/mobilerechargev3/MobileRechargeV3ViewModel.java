/*
 * Holds what the recharge screen shows for one provider: a label, a logo resource, offer text, the
 * amount list, the number being recharged, a copy of the provider and the amount limits. The
 * presenter fills it through setters once a provider's amount list arrives, then passes it to the
 * view.
 */
package com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3;

import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MobileRechargeV3ViewModel {
    private String telecomDescription;
    private int telecomLogoResourceId;
    /**
     * Read and written through getRechargeNumber and setRechargeNumber.
     */
    private String senderMobilerNumber;
    private String offerDescription;
    private MobileRechargeV3FragmentPresenter.SelectedTelecomProvider telecomProvider;
    /**
     * Both flags start false, and the presenter sets each one to true in only one provider
     * callback.
     */
    private boolean istelecomVendorNcell = false;
    private boolean istelecomVendorSmarCell = false;

    /**
     * Defaults that apply when the presenter sets no limits, as two of its callbacks do.
     */
    private double minValue = 10;
    private double maxValue = 5000;

    /**
     * Starts empty and is only ever appended to.
     */
    private List<GenericRecyclerViewModel> denoList = new ArrayList<>();

    public MobileRechargeV3ViewModel(String telecomDescription, int telecomLogoResourceId, String offerDescription) {
        this.telecomDescription = telecomDescription;
        this.telecomLogoResourceId = telecomLogoResourceId;
        this.offerDescription = offerDescription;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this model.
     */
    public List<GenericRecyclerViewModel> getDenoList() {
        return denoList;
    }

    public String getTelecomDescription() {
        return telecomDescription;
    }

    public void setTelecomDescription(String telecomDescription) {
        this.telecomDescription = telecomDescription;
    }

    public int getTelecomLogoResourceId() {
        return telecomLogoResourceId;
    }

    public void setTelecomLogoResourceId(int telecomLogoResourceId) {
        this.telecomLogoResourceId = telecomLogoResourceId;
    }

    public void setDenoListFromDenoResponse(DenoAmountListResponse response) {
        // A null response leaves the list as it is. Entries are appended, so a second call keeps
        // the earlier ones. An amount of 100 becomes the label "Rs 100", with its value taken from
        // Utils.parseNumberOnly("100").
        if(response==null) return;
        else {
            for (int denoAmount : response.getDenoList())
                this.denoList.add(new GenericRecyclerViewModel("Rs " +denoAmount, Utils.parseNumberOnly(""+denoAmount), "", "", ""));
        }
    }

    public void setTelecomProvider(MobileRechargeV3FragmentPresenter.SelectedTelecomProvider telecomProvider) {
        // Stores the result of clone, so this model keeps its own provider object; a null provider
        // throws here.
        this.telecomProvider = telecomProvider.clone();
    }

    public MobileRechargeV3FragmentPresenter.SelectedTelecomProvider getTelecomProvider() {
        return telecomProvider;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public String getRechargeNumber() {
        return senderMobilerNumber;
    }

    public void setRechargeNumber(String mobileNumber) {
        this.senderMobilerNumber = mobileNumber;
    }

    public void setIstelecomVendorNcell(boolean istelecomVendorNcell) {
        this.istelecomVendorNcell = istelecomVendorNcell;
    }

    public boolean isTelecomVendorNcell()
    {
        return istelecomVendorNcell;
    }

    public void setIstelecomVendorSmarCell(boolean istelecomVendorSmarCell) {
        this.istelecomVendorSmarCell = istelecomVendorSmarCell;
    }

    public boolean istelecomVendorSmarCell()
    {
        return istelecomVendorSmarCell;
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }
}
