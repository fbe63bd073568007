/*
 * Describes one entry in the "ResponseData" list of RewardPointResponse: its type, item code,
 * credit value, image, description and name, each bound to a capitalised JSON key.
 */
package com.velvivan.imepaymerchant.data.model.rewardPoint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseDataItem{

	@SerializedName("Type")
	@Expose
	private String type;

	@SerializedName("ItemCode")
	@Expose
	private String itemCode;

	/**
	 * Credit is an int, so an absent "Credit" key reads as 0, and a fractional JSON number such as
	 * 10.5 makes Gson fail the parse.
	 */
	@SerializedName("Credit")
	@Expose
	private int credit;

	/**
	 * Stored as the raw string from "Image"; nothing here loads or checks it.
	 */
	@SerializedName("Image")
	@Expose
	private String image;

	@SerializedName("ItemDescription")
	@Expose
	private String itemDescription;

	@SerializedName("Name")
	@Expose
	private String name;

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setItemCode(String itemCode){
		this.itemCode = itemCode;
	}

	public String getItemCode(){
		return itemCode;
	}

	public void setCredit(int credit){
		this.credit = credit;
	}

	public int getCredit(){
		return credit;
	}

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	public void setItemDescription(String itemDescription){
		this.itemDescription = itemDescription;
	}

	public String getItemDescription(){
		return itemDescription;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	/**
	 * RewardPointResponse.toString prints its list through this method, so any change here also
	 * changes that nested output.
	 */
	@Override
 	public String toString(){
		return 
			"ResponseDataItem{" + 
			"type = '" + type + '\'' + 
			",itemCode = '" + itemCode + '\'' + 
			",credit = '" + credit + '\'' + 
			",image = '" + image + '\'' + 
			",itemDescription = '" + itemDescription + '\'' + 
			",name = '" + name + '\'' + 
			"}";
		}
}
