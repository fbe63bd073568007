/*
 * Gson model of one content entry of an inbox message. It holds the title and message text,
 * colours kept as raw strings, URLs for media, poster and icon, a nested Links object, the
 * contentType, and two flags. Each field takes the key named in its @SerializedName.
 */
package com.velvivan.imepaymerchant.features.AppInbox.View.Model;

import com.google.gson.annotations.SerializedName;

public class InboxMessageContentsItem {

	/**
	 * Primitive flags: when the key is absent, hasUrl and hasLinks stay false, not null.
	 */
	@SerializedName("hasUrl")
	private boolean hasUrl;

	@SerializedName("posterUrl")
	private String posterUrl;

	/**
	 * Colours stay as the raw JSON strings; nothing here parses or checks them.
	 */
	@SerializedName("titleColor")
	private String titleColor;

	@SerializedName("messageColor")
	private String messageColor;

	@SerializedName("icon")
	private String icon;

	/**
	 * Null when the JSON has no "links" key, whatever hasLinks says.
	 */
	@SerializedName("links")
	private Links links;

	@SerializedName("hasLinks")
	private boolean hasLinks;

	/**
	 * Kept as a single string; a missing key gives null.
	 */
	@SerializedName("media")
	private String media;

	@SerializedName("message")
	private String message;

	@SerializedName("title")
	private String title;

	@SerializedName("contentType")
	private String contentType;

	public void setHasUrl(boolean hasUrl){
		this.hasUrl = hasUrl;
	}

	public boolean isHasUrl(){
		return hasUrl;
	}

	public void setPosterUrl(String posterUrl){
		this.posterUrl = posterUrl;
	}

	public String getPosterUrl(){
		return posterUrl;
	}

	public void setTitleColor(String titleColor){
		this.titleColor = titleColor;
	}

	public String getTitleColor(){
		return titleColor;
	}

	public void setMessageColor(String messageColor){
		this.messageColor = messageColor;
	}

	public String getMessageColor(){
		return messageColor;
	}

	public void setIcon(String icon){
		this.icon = icon;
	}

	public String getIcon(){
		return icon;
	}

	public void setLinks(Links links){
		this.links = links;
	}

	public Links getLinks(){
		return links;
	}

	public void setHasLinks(boolean hasLinks){
		this.hasLinks = hasLinks;
	}

	public boolean isHasLinks(){
		return hasLinks;
	}

	public void setMedia(String media){
		this.media = media;
	}

	public String getMedia(){
		return media;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setContentType(String contentType){
		this.contentType = contentType;
	}

	public String getContentType(){
		return contentType;
	}

	@Override
 	public String toString(){
		// Prints all eleven fields in declaration order, each in single quotes, with links printed
		// through its own toString.
		return 
			"InboxMessageContentsItem{" + 
			"hasUrl = '" + hasUrl + '\'' + 
			",posterUrl = '" + posterUrl + '\'' + 
			",titleColor = '" + titleColor + '\'' + 
			",messageColor = '" + messageColor + '\'' + 
			",icon = '" + icon + '\'' + 
			",links = '" + links + '\'' + 
			",hasLinks = '" + hasLinks + '\'' + 
			",media = '" + media + '\'' + 
			",message = '" + message + '\'' + 
			",title = '" + title + '\'' + 
			",contentType = '" + contentType + '\'' + 
			"}";
		}
}
