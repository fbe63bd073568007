package com.velvivan.imepaymerchant.views.utils;

import android.util.Log;

import com.velvivan.imepaymerchant.data.amountrangehelper.AmountRangeGateway;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class WidgetValidator {

    private static final String TAG = "Validation";
    private final WidgetValidatorListener listener;

    /**
     * Upper amount bound
     */
    private final double upperBound;

    /**
     * Lower amount bound
     */
    private final double lowerBound;
    private final String amountEmptyErrorMessage = "Amount cannot be empty";
    private final String amountInvalidErrorMessage = "Please enter a valid amount";
    private Map<Integer, Boolean> widgetList;
    private String errorMessage = "";
    private String errorMessageTopupUpperLimit = "";
    private String errorMessageTopupLowerLimit;
    private String defaultErrorMessage;
    private String defaultErrorMessageElectricity;

    /**
     * Initialize with default upper and lower amount bound for Topup
     * upper bound: 35000 and lower bound: 10
     */
    public WidgetValidator(WidgetValidatorListener listener) {
        this.listener = listener;
        widgetList = new HashMap<>();
        upperBound = Constants.DEFAULT_AMOUNT_UPPER_BOUND;
        lowerBound = Constants.DEFAULT_AMOUNT_LOWER_BOUND;

        this.defaultErrorMessage = "Minimum amount must be Rs. " + this.lowerBound;
        this.defaultErrorMessageElectricity = "Minimum payment amount must be Rs. " + this.lowerBound;
        this.errorMessageTopupUpperLimit = "Amount must not exceed Rs. " + this.upperBound;
        this.errorMessageTopupLowerLimit = "Minimum amount must be Rs. " + this.lowerBound;
    }

    /**
     * Initialize with the given lower amount bound
     * and upper bound: 100000
     */
    public WidgetValidator(WidgetValidatorListener listener, double lowerBound) {
        this.listener = listener;
        upperBound = 100000;
        widgetList = new HashMap<>();
        this.lowerBound = lowerBound;

        this.defaultErrorMessage = "Minimum amount must be Rs. " + this.lowerBound;
    }

    /**
     * Initialize with user defined upper and lower amount bound
     */
    public WidgetValidator(WidgetValidatorListener listener, double upperBound, double lowerBound) {
        this.listener = listener;
        this.upperBound = upperBound;
        widgetList = new HashMap<>();
        this.lowerBound = lowerBound;

        this.defaultErrorMessage = "Amount must be between Rs. " + this.lowerBound + " and Rs. " + this.upperBound;
    }

    /**
     * Initialize with upper and lower amount bound spefecific to service providers
     */
    public WidgetValidator(WidgetValidatorListener listener, int rangeId) {
        this.listener = listener;
        widgetList = new HashMap<>();
        this.upperBound = AmountRangeGateway
                .getInstance().getUpperBound(rangeId);
        this.lowerBound = AmountRangeGateway.getInstance()
                .getLowerBound(rangeId);

        this.defaultErrorMessage = "Amount must be between Rs. " + this.lowerBound + " and Rs. " + this.upperBound;
    }

    public void setDefaultErrorMessage(String errMessage) {
        this.defaultErrorMessage = errMessage;
    }

    /**
     * Add widget to listen for change in validation
     */
    public void registerWidgetForValidation(int widgetAdapter) {
        this.widgetList.put(widgetAdapter, false);
    }

    public void updateWidgetState(int widgetAdapter, boolean validationState) {
        if (widgetList.containsKey(widgetAdapter)) {
            widgetList.put(widgetAdapter, validationState);
        }

        int count = 0;
        Collection<Boolean> values = widgetList.values();
        for (boolean state : values) {
            if (state)
                count++;
        }

        if (count == widgetList.size()) {
            listener.onAllWidgetValidationSuccess();
        } else {
            listener.onAllWidgetValidationFailed();
        }


        Log.d(TAG, "updateWidgetState: " + count + " total widget count: " + widgetList.size());
    }

    /**
     * Validate amount, return null if failed, to know the reason
     * call getFailedResponseString
     *
     * @param amount amount to validate
     * @return String returns string if validation passed, returns
     * null if failed.
     */
    public String validateAndFormatCurrency(String amount) {

        if (this.upperBound == -1 || this.lowerBound == -1)
            throw new IllegalStateException("Please use the instance created" +
                    " from overloaded construcdtor to define upper amount bound" +
                    " and lower amount bound");

        if (amount != null) {
            if (amount.length() > 0) {
                if (amount.contains("Rs")) {
                    amount = amount.replaceAll("Rs. ", "").trim();
                } else if (amount.contains("R") && amount.contains("s")) {
                    errorMessage = amountInvalidErrorMessage;
                    return null;
                }
            } else {
                errorMessage = amountEmptyErrorMessage;
                return null;
            }
        } else {
            errorMessage = amountEmptyErrorMessage;
            return null;
        }

        if (amount.contains(".")) {

            double amountToValidate;
            try {
                amountToValidate = Double.parseDouble(amount);
            } catch (Exception e) {
                errorMessage = "Please enter a valid amount";
                return null;
            }

            amount = roundOffDecimal(amountToValidate);

            if (validateAmountLimit(amount)) {
                return amount;
            }

            return null;
        }

        if (validateAmountLimit(amount)) {
            return amount;
        }

        return null;
    }

    private boolean validateAmountLimit(String amount) {
        double amountToValidate;
        try {
            amountToValidate = Double.parseDouble(amount);
        } catch (Exception e) {
            errorMessage = amountInvalidErrorMessage;
            return false;
        }

        boolean result = amountToValidate >= lowerBound && amountToValidate <= upperBound;

        if (!result)
            errorMessage = defaultErrorMessage;

        return result;
    }

    private String roundOffDecimal(double number) {
        BigDecimal bigDecimal = BigDecimal.valueOf(number);
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_EVEN);
        return bigDecimal.toString();
    }

    /**
     * Reset validation flag of all registered
     * widgets.
     */
    @Deprecated
    public void resetAllValidation() {

        Set<Entry<Integer, Boolean>> entrySet = widgetList.entrySet();
        for (Entry<Integer, Boolean> entry : entrySet) {
            widgetList.put(entry.getKey(), false);
        }

        listener.onAllWidgetValidationFailed();

    }


    /**
     * Returns the reason for validation failed
     */
    public String getFailedResponseString() {
        return errorMessage;
    }

    /**
     * Remove widget from validation
     */
    public void unRegisterWidgetForValidation(int widgetCode) {
        widgetList.remove(widgetCode);
    }

    /**
     * Returns Upper limit error for topup
     */
    public String getFailedResponseStringForTopup() {
        return errorMessageTopupUpperLimit;
    }

    /**
     * Returns Lower limit error for topup
     */
    public String getFailedResponseStringForTopupLowerLimit() {
        return errorMessageTopupLowerLimit;
    }

    /**
     * Returns minimum payment amount error for electricity
     */
    public String getFailedResponseStringElectricity() {
        return defaultErrorMessageElectricity;
    }

    /**
     * An observer to listen for widget validation
     */
    public interface WidgetValidatorListener {
        /**
         * Called when all registered widget for validation
         * has validated the input and passed the check.
         */
        void onAllWidgetValidationSuccess();

        /**
         * Called when any registered widget for validation
         * failed to pass the validation check.
         */
        void onAllWidgetValidationFailed();
    }
}
