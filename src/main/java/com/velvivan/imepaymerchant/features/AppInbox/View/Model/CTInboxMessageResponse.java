/*
 * Gson model of an inbox message in JSON form. Each field takes the key named in its
 * @SerializedName: nested wzrkParams and data objects, a list of InboxMessageContentsItem entries,
 * string tags and plain values such as campaignId and isRead. Keys missing from the JSON leave
 * object fields null and primitives at 0 or false. It offers only getters, setters and toString.
 */
package com.velvivan.imepaymerchant.features.AppInbox.View.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CTInboxMessageResponse {

	/**
	 * date and expires are int: a JSON number above 2147483647 does not fit, and Gson rejects it
	 * rather than truncating it.
	 */
	@SerializedName("date")
	private int date;

	@SerializedName("expires")
	private int expires;

	@SerializedName("orientation")
	private String orientation;

	@SerializedName("wzrkParams")
	private WzrkParams wzrkParams;

	@SerializedName("bgColor")
	private String bgColor;

	@SerializedName("data")
	private Data data;

	@SerializedName("campaignId")
	private String campaignId;

	/**
	 * Null when the key is absent, rather than an empty list.
	 */
	@SerializedName("inboxMessageContents")
	private List<InboxMessageContentsItem> inboxMessageContents;

	@SerializedName("isRead")
	private boolean isRead;

	@SerializedName("messageId")
	private String messageId;

	@SerializedName("type")
	private String type;

	@SerializedName("tags")
	private List<String> tags;

	public void setDate(int date){
		this.date = date;
	}

	public int getDate(){
		return date;
	}

	public void setExpires(int expires){
		this.expires = expires;
	}

	public int getExpires(){
		return expires;
	}

	public void setOrientation(String orientation){
		this.orientation = orientation;
	}

	public String getOrientation(){
		return orientation;
	}

	public void setWzrkParams(WzrkParams wzrkParams){
		this.wzrkParams = wzrkParams;
	}

	public WzrkParams getWzrkParams(){
		return wzrkParams;
	}

	public void setBgColor(String bgColor){
		this.bgColor = bgColor;
	}

	public String getBgColor(){
		return bgColor;
	}

	public void setData(Data data){
		this.data = data;
	}

	public Data getData(){
		return data;
	}

	public void setCampaignId(String campaignId){
		this.campaignId = campaignId;
	}

	public String getCampaignId(){
		return campaignId;
	}

	public void setInboxMessageContents(List<InboxMessageContentsItem> inboxMessageContents){
		this.inboxMessageContents = inboxMessageContents;
	}

	public List<InboxMessageContentsItem> getInboxMessageContents(){
		return inboxMessageContents;
	}

	public void setIsRead(boolean isRead){
		this.isRead = isRead;
	}

	/**
	 * Gson maps through the field, so the key "isRead" is read whatever this getter is called.
	 */
	public boolean isIsRead(){
		return isRead;
	}

	public void setMessageId(String messageId){
		this.messageId = messageId;
	}

	public String getMessageId(){
		return messageId;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setTags(List<String> tags){
		this.tags = tags;
	}

	public List<String> getTags(){
		return tags;
	}

	@Override
 	public String toString(){
		// Every value is wrapped in single quotes, numbers and booleans too, and nested objects
		// and lists print through their own toString.
		return 
			"CTInboxMessageResponse{" + 
			"date = '" + date + '\'' + 
			",expires = '" + expires + '\'' + 
			",orientation = '" + orientation + '\'' + 
			",wzrkParams = '" + wzrkParams + '\'' + 
			",bgColor = '" + bgColor + '\'' + 
			",data = '" + data + '\'' + 
			",campaignId = '" + campaignId + '\'' + 
			",inboxMessageContents = '" + inboxMessageContents + '\'' + 
			",isRead = '" + isRead + '\'' + 
			",messageId = '" + messageId + '\'' + 
			",type = '" + type + '\'' + 
			",tags = '" + tags + '\'' + 
			"}";
		}
}
