/*
 * Gson-mapped set of optional fields that Msg, Title, Url, ValuesItem and WzrkParams each hold
 * under the key "nameValuePairs". Through its url field it can hold another NameValuePairs, so
 * documents can nest to any depth. Every field is read and written through plain accessors with no
 * checks or conversion. toString prints all sixteen fields in declaration order.
 */
package com.velvivan.imepaymerchant.features.AppInbox.View.Model;

import com.google.gson.annotations.SerializedName;

public class NameValuePairs{

	@SerializedName("color")
	private String color;

	@SerializedName("bg")
	private String bg;

	@SerializedName("copyText")
	private CopyText copyText;

	@SerializedName("text")
	private String text;

	@SerializedName("kv")
	private Kv kv;

	@SerializedName("type")
	private String type;

	/**
	 * Url wraps another NameValuePairs, so toString walks this chain and stops when a nested url,
	 * or its nameValuePairs, is null.
	 */
	@SerializedName("url")
	private Url url;

	@SerializedName("android")
	private Android android;

	@SerializedName("ios")
	private Ios ios;

	@SerializedName("defaultValuesSet")
	private DefaultValuesSet defaultValuesSet;

	@SerializedName("df")
	private Df df;

	@SerializedName("replacements")
	private String replacements;

	@SerializedName("key")
	private String key;

	@SerializedName("errorMessage")
	private String errorMessage;

	/**
	 * Primitive, so when "strict" is missing from the JSON the field stays false, and it cannot be
	 * told apart from an explicit false.
	 */
	@SerializedName("strict")
	private boolean strict;

	/**
	 * Same as strict: when "value" is absent it reads as false, and isValue cannot tell absent
	 * from false.
	 */
	@SerializedName("value")
	private boolean value;

	public void setColor(String color){
		this.color = color;
	}

	public String getColor(){
		return color;
	}

	public void setBg(String bg){
		this.bg = bg;
	}

	public String getBg(){
		return bg;
	}

	public void setCopyText(CopyText copyText){
		this.copyText = copyText;
	}

	public CopyText getCopyText(){
		return copyText;
	}

	public void setText(String text){
		this.text = text;
	}

	public String getText(){
		return text;
	}

	public void setKv(Kv kv){
		this.kv = kv;
	}

	public Kv getKv(){
		return kv;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setUrl(Url url){
		this.url = url;
	}

	public Url getUrl(){
		return url;
	}

	public void setAndroid(Android android){
		this.android = android;
	}

	public Android getAndroid(){
		return android;
	}

	public void setIos(Ios ios){
		this.ios = ios;
	}

	public Ios getIos(){
		return ios;
	}

	public void setDefaultValuesSet(DefaultValuesSet defaultValuesSet){
		this.defaultValuesSet = defaultValuesSet;
	}

	public DefaultValuesSet getDefaultValuesSet(){
		return defaultValuesSet;
	}

	public void setDf(Df df){
		this.df = df;
	}

	public Df getDf(){
		return df;
	}

	public void setReplacements(String replacements){
		this.replacements = replacements;
	}

	public String getReplacements(){
		return replacements;
	}

	public void setKey(String key){
		this.key = key;
	}

	public String getKey(){
		return key;
	}

	public void setErrorMessage(String errorMessage){
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage(){
		return errorMessage;
	}

	public void setStrict(boolean strict){
		this.strict = strict;
	}

	public boolean isStrict(){
		return strict;
	}

	public void setValue(boolean value){
		this.value = value;
	}

	public boolean isValue(){
		return value;
	}

	/**
	 * Each value is wrapped in quotes, even nulls (shown as 'null') and booleans, and nested
	 * objects expand through their own toString.
	 */
	@Override
 	public String toString(){
		return 
			"NameValuePairs{" +
			"color = '" + color + '\'' + 
			",bg = '" + bg + '\'' + 
			",copyText = '" + copyText + '\'' + 
			",text = '" + text + '\'' + 
			",kv = '" + kv + '\'' + 
			",type = '" + type + '\'' + 
			",url = '" + url + '\'' + 
			",android = '" + android + '\'' + 
			",ios = '" + ios + '\'' + 
			",defaultValuesSet = '" + defaultValuesSet + '\'' + 
			",df = '" + df + '\'' + 
			",replacements = '" + replacements + '\'' + 
			",key = '" + key + '\'' + 
			",errorMessage = '" + errorMessage + '\'' + 
			",strict = '" + strict + '\'' + 
			",value = '" + value + '\'' +
			"}";
		}
}
