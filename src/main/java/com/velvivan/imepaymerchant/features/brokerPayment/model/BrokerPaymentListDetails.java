package com.velvivan.imepaymerchant.features.brokerPayment.model;

import android.os.Parcel;

import com.velvivan.imepaymerchant.features.credicard.model.creditcardResponse.CreditCardDetails;

/**
 * One broker of the NCHL aggregator list (GroupCode BROKER): the same entry as a card issuer
 * (CreditCardDetails, same JSON keys), its AppId and AppName read as the broker's id and name.
 */
public class BrokerPaymentListDetails extends CreditCardDetails {

    protected BrokerPaymentListDetails(Parcel in) {
        super(in);
    }

    public static final Creator<BrokerPaymentListDetails> CREATOR = new Creator<BrokerPaymentListDetails>() {
        @Override
        public BrokerPaymentListDetails createFromParcel(Parcel in) {
            return new BrokerPaymentListDetails(in);
        }

        @Override
        public BrokerPaymentListDetails[] newArray(int size) {
            return new BrokerPaymentListDetails[size];
        }
    };

    public String getBrokerId() {
        return getCardId();
    }

    public String getBrokerName() {
        return getCardName();
    }
}
