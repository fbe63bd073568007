/*
 * Holds one mini-statement line: its text from "TxnData" and its position from "LineNo".
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MiniStatementResponse {

    @Expose
    @SerializedName("TxnData")
    private String txnData;

    public void setTxnData(String txnData){
        this.txnData = txnData;
    }
    public String getTxnData(){
        return txnData;
    }

    @Expose
    @SerializedName("LineNo")
    private int lineNo;

    public void setLineNo(int lineNo){
        this.lineNo = lineNo;
    }
    public int getLineNo(){
        return lineNo;
    }

    @Override
    public String toString(){
        return "MiniStatementResponse{"+
                "txnData = '" + txnData + '\'' +
                ",lineNo = '" + lineNo + '\'' +
                "}";
    }
}
