/*
 * Holds a person record parsed from JSON by Gson. It has first, middle and last name, a user id,
 * free-text address, country, province, district and city values, and nested country and province
 * objects. Each field is bound to its snake_case JSON key by @SerializedName, so a Java field can
 * be renamed freely, but changing an annotation string stops that key from being read. Keys
 * missing from the JSON leave their field null, and no value is checked.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Details implements Serializable{

	@SerializedName("fname")
	private String fname;

	@SerializedName("country")
	private String country;

	@SerializedName("lname")
	private String lname;

	@SerializedName("address")
	private String address;

	@SerializedName("province")
	private String province;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("city")
	private String city;

	/**
	 * Unlike country_info and province_info, district_info is read as a plain String, so a JSON
	 * object under this key would make Gson fail rather than fill the field.
	 */
	@SerializedName("district_info")
	private String districtInfo;

	@SerializedName("district")
	private String district;

	@SerializedName("mname")
	private String mname;

	/**
	 * Java serialization of a Details also serializes this nested object and the one below, so
	 * both types must be Serializable for that to succeed.
	 */
	@SerializedName("country_info")
	private CountryInfo countryInfo;

	@SerializedName("province_info")
	private ProvinceInfo provinceInfo;

	public void setFname(String fname){
		this.fname = fname;
	}

	public String getFname(){
		return fname;
	}

	public void setCountry(String country){
		this.country = country;
	}

	public String getCountry(){
		return country;
	}

	public void setLname(String lname){
		this.lname = lname;
	}

	public String getLname(){
		return lname;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setProvince(String province){
		this.province = province;
	}

	public String getProvince(){
		return province;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setCity(String city){
		this.city = city;
	}

	public String getCity(){
		return city;
	}

	public void setDistrictInfo(String districtInfo){
		this.districtInfo = districtInfo;
	}

	public String getDistrictInfo(){
		return districtInfo;
	}

	public void setDistrict(String district){
		this.district = district;
	}

	public String getDistrict(){
		return district;
	}

	public void setMname(String mname){
		this.mname = mname;
	}

	public String getMname(){
		return mname;
	}

	public void setCountryInfo(CountryInfo countryInfo){
		this.countryInfo = countryInfo;
	}

	public CountryInfo getCountryInfo(){
		return countryInfo;
	}

	public void setProvinceInfo(ProvinceInfo provinceInfo){
		this.provinceInfo = provinceInfo;
	}

	public ProvinceInfo getProvinceInfo(){
		return provinceInfo;
	}

	/**
	 * Prints every field in single quotes, nested objects through their own toString and null
	 * fields as 'null', using the JSON key names.
	 */
	@Override
 	public String toString(){
		return 
			"Details{" + 
			"fname = '" + fname + '\'' + 
			",country = '" + country + '\'' + 
			",lname = '" + lname + '\'' + 
			",address = '" + address + '\'' + 
			",province = '" + province + '\'' + 
			",user_id = '" + userId + '\'' + 
			",city = '" + city + '\'' + 
			",district_info = '" + districtInfo + '\'' + 
			",district = '" + district + '\'' + 
			",mname = '" + mname + '\'' + 
			",country_info = '" + countryInfo + '\'' + 
			",province_info = '" + provinceInfo + '\'' + 
			"}";
		}
}
