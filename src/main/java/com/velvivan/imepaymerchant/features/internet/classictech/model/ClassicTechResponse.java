/*
 * Gson model of the bill lookup reply, with one field per JSON key named in its @SerializedName
 * annotation; the presenter in this package checks ResponseCode for 0 and shows
 * ResponseDescription otherwise.
 */
package com.velvivan.imepaymerchant.features.internet.classictech.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ClassicTechResponse implements Serializable {

	@SerializedName("result")
	private String result;

	/**
	 * A primitive int, so a reply without ResponseCode parses as 0, the value the presenter takes
	 * as success.
	 */
	@SerializedName("ResponseCode")
	private int responseCode;

	/**
	 * The JSON key package is a Java keyword, so the field takes another name and the annotation
	 * maps it back.
	 */
	@SerializedName("package")
	private String jsonMemberPackage;

	@SerializedName("ResponseDescription")
	private String responseDescription;

	/**
	 * One entry per package option, each pairing a duration with an amount; null when the key is
	 * missing from the reply.
	 */
	@SerializedName("packagedetail")
	private List<PackagedetailItem> packagedetail;

	@SerializedName("message")
	private String message;

	@SerializedName("userinfo")
	private Userinfo userinfo;

	/**
	 * A primitive boolean, so it reads as false when the key is absent.
	 */
	@SerializedName("status")
	private boolean status;

	@SerializedName("username")
	private String username;

	@SerializedName("token")
	private String token;

	public void setResult(String result){
		this.result = result;
	}

	public String getResult(){
		return result;
	}

	public void setResponseCode(int responseCode){
		this.responseCode = responseCode;
	}

	public int getResponseCode(){
		return responseCode;
	}

	public void setJsonMemberPackage(String jsonMemberPackage){
		this.jsonMemberPackage = jsonMemberPackage;
	}

	public String getJsonMemberPackage(){
		return jsonMemberPackage;
	}

	public void setResponseDescription(String responseDescription){
		this.responseDescription = responseDescription;
	}

	public String getResponseDescription(){
		return responseDescription;
	}

	public void setPackagedetail(List<PackagedetailItem> packagedetail){
		this.packagedetail = packagedetail;
	}

	public List<PackagedetailItem> getPackagedetail(){
		return packagedetail;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setUserinfo(Userinfo userinfo){
		this.userinfo = userinfo;
	}

	public Userinfo getUserinfo(){
		return userinfo;
	}

	public void setStatus(boolean status){
		this.status = status;
	}

	public boolean isStatus(){
		return status;
	}

	public void setUsername(String username){
		this.username = username;
	}

	public String getUsername(){
		return username;
	}

	public void setToken(String token){
		this.token = token;
	}

	public String getToken(){
		return token;
	}

	@Override
 	public String toString(){
		return 
			"ClassicTechResponse{" + 
			"result = '" + result + '\'' + 
			",responseCode = '" + responseCode + '\'' + 
			",package = '" + jsonMemberPackage + '\'' + 
			",responseDescription = '" + responseDescription + '\'' + 
			",packagedetail = '" + packagedetail + '\'' + 
			",message = '" + message + '\'' + 
			",userinfo = '" + userinfo + '\'' + 
			",status = '" + status + '\'' + 
			",username = '" + username + '\'' + 
			",token = '" + token + '\'' + 
			"}";
		}
}
