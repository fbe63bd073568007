/*
 * Holds a water-bill lookup response as parsed by Gson: status fields, customer and meter details,
 * totals, and two lists of statement lines, both of type PartialStatementItem. It can be parceled
 * or serialized so the response can be handed between screens. writeToParcel and the Parcel
 * constructor, which CREATOR calls, share one fixed order of eighteen values. The two lists are
 * written with writeList and read back with PartialStatementItem's class loader, so Android can
 * rebuild each item through that class's own CREATOR. Changing a field means changing both
 * sequences at the same position.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiyaloKhanepaniResponse2 implements Parcelable, Serializable {

	/**
	 * A primitive int, so a response without ResponseCode yields 0 rather than null, and callers
	 * cannot tell a missing code from a real 0.
	 */
	@SerializedName("ResponseCode")
	private int responseCode;

	@SerializedName("code")
	private String code;

	@SerializedName("address")
	private String address;

	/**
	 * A primitive double that Gson fills from a JSON number, and 0.0 when the key is absent.
	 * TotalBillAmount below, by contrast, is kept as text.
	 */
	@SerializedName("grandTotal")
	private double grandTotal;

	/**
	 * Statement and PartialStatement are separate keys parsed into the same item type. Either list
	 * is null when its key is missing from the JSON.
	 */
	@SerializedName("Statement")
	private List<PartialStatementItem> statement;

	@SerializedName("PartialStatement")
	private List<PartialStatementItem> partialStatement;

	@SerializedName("ward")
	private String ward;

	@SerializedName("message")
	private String message;

	@SerializedName("type")
	private String type;

	@SerializedName("lastPaidMessage")
	private String lastPaidMessage;

	@SerializedName("customerName")
	private String customerName;

	@SerializedName("TotalPenaltyRebateAmount")
	private String totalPenaltyRebateAmount;

	@SerializedName("TotalBillAmount")
	private String totalBillAmount;

	@SerializedName("zone")
	private String zone;

	@SerializedName("meterno")
	private String meterno;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	@SerializedName("FromDate")
	private String fromDate;

	/**
	 * The JSON key is TillDate, not ToDate, so the toDate field and its getter and setter carry
	 * the TillDate value.
	 */
	@SerializedName("TillDate")
	private String toDate;

	public void setResponseCode(int responseCode){
		this.responseCode = responseCode;
	}

	public int getResponseCode(){
		return responseCode;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setGrandTotal(double grandTotal){
		this.grandTotal = grandTotal;
	}

	public double getGrandTotal(){
		return grandTotal;
	}

	public void setStatement(List<PartialStatementItem> statement){
		this.statement = statement;
	}

	public List<PartialStatementItem> getStatement(){
		return statement;
	}

	public void setPartialStatement(List<PartialStatementItem> partialStatement){
		this.partialStatement = partialStatement;
	}

	public List<PartialStatementItem> getPartialStatement(){
		return partialStatement;
	}

	public void setWard(String ward){
		this.ward = ward;
	}

	public String getWard(){
		return ward;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setLastPaidMessage(String lastPaidMessage){
		this.lastPaidMessage = lastPaidMessage;
	}

	public String getLastPaidMessage(){
		return lastPaidMessage;
	}

	public void setCustomerName(String customerName){
		this.customerName = customerName;
	}

	public String getCustomerName(){
		return customerName;
	}

	public void setTotalPenaltyRebateAmount(String totalPenaltyRebateAmount){
		this.totalPenaltyRebateAmount = totalPenaltyRebateAmount;
	}

	public String getTotalPenaltyRebateAmount(){
		return totalPenaltyRebateAmount;
	}

	public void setTotalBillAmount(String totalBillAmount){
		this.totalBillAmount = totalBillAmount;
	}

	public String getTotalBillAmount(){
		return totalBillAmount;
	}

	public void setZone(String zone){
		this.zone = zone;
	}

	public String getZone(){
		return zone;
	}

	public void setMeterno(String meterno){
		this.meterno = meterno;
	}

	public String getMeterno(){
		return meterno;
	}

	public void setResponseDescription(String responseDescription){
		this.responseDescription = responseDescription;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public void setFromDate(String fromDate){
		this.fromDate = fromDate;
	}

	public String getFromDate(){
		return fromDate;
	}

	public void setToDate(String toDate){
		this.toDate = toDate;
	}

	public String getToDate(){
		return toDate;
	}

	/**
	 * Prints the lists through List.toString, which uses PartialStatementItem.toString for each
	 * entry.
	 */
	@Override
	public String toString() {
		return "DiyaloKhanepaniResponse2{" +
				"responseCode=" + responseCode +
				", code='" + code + '\'' +
				", address='" + address + '\'' +
				", grandTotal=" + grandTotal +
				", statement=" + statement +
				", partialStatement=" + partialStatement +
				", ward='" + ward + '\'' +
				", message='" + message + '\'' +
				", type='" + type + '\'' +
				", lastPaidMessage='" + lastPaidMessage + '\'' +
				", customerName='" + customerName + '\'' +
				", totalPenaltyRebateAmount='" + totalPenaltyRebateAmount + '\'' +
				", totalBillAmount='" + totalBillAmount + '\'' +
				", zone='" + zone + '\'' +
				", meterno='" + meterno + '\'' +
				", responseDescription='" + responseDescription + '\'' +
				", fromDate='" + fromDate + '\'' +
				", toDate='" + toDate + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here matters: one int, two strings, one double, two lists, then twelve strings.
	 * writeList records each PartialStatementItem with its class name so that readList can find
	 * its CREATOR.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.responseCode);
		dest.writeString(this.code);
		dest.writeString(this.address);
		dest.writeDouble(this.grandTotal);
		dest.writeList(this.statement);
		dest.writeList(this.partialStatement);
		dest.writeString(this.ward);
		dest.writeString(this.message);
		dest.writeString(this.type);
		dest.writeString(this.lastPaidMessage);
		dest.writeString(this.customerName);
		dest.writeString(this.totalPenaltyRebateAmount);
		dest.writeString(this.totalBillAmount);
		dest.writeString(this.zone);
		dest.writeString(this.meterno);
		dest.writeString(this.responseDescription);
		dest.writeString(this.fromDate);
		dest.writeString(this.toDate);
	}

	public DiyaloKhanepaniResponse2() {
	}

	/**
	 * Each list starts as a new ArrayList, and readList appends into it. A list that was null when
	 * written therefore reads back as an empty list, not null.
	 */
	protected DiyaloKhanepaniResponse2(Parcel in) {
		this.responseCode = in.readInt();
		this.code = in.readString();
		this.address = in.readString();
		this.grandTotal = in.readDouble();
		this.statement = new ArrayList<PartialStatementItem>();
		in.readList(this.statement, PartialStatementItem.class.getClassLoader());
		this.partialStatement = new ArrayList<PartialStatementItem>();
		in.readList(this.partialStatement, PartialStatementItem.class.getClassLoader());
		this.ward = in.readString();
		this.message = in.readString();
		this.type = in.readString();
		this.lastPaidMessage = in.readString();
		this.customerName = in.readString();
		this.totalPenaltyRebateAmount = in.readString();
		this.totalBillAmount = in.readString();
		this.zone = in.readString();
		this.meterno = in.readString();
		this.responseDescription = in.readString();
		this.fromDate = in.readString();
		this.toDate = in.readString();
	}

	/**
	 * Android requires this public static CREATOR field to unparcel the class; createFromParcel
	 * just delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<DiyaloKhanepaniResponse2> CREATOR = new Parcelable.Creator<DiyaloKhanepaniResponse2>() {
		@Override
		public DiyaloKhanepaniResponse2 createFromParcel(Parcel source) {
			return new DiyaloKhanepaniResponse2(source);
		}

		@Override
		public DiyaloKhanepaniResponse2[] newArray(int size) {
			return new DiyaloKhanepaniResponse2[size];
		}
	};
}
