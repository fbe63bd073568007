/*
 * Describes one purchasable package, both as received from JSON, with each field mapped to a
 * capitalised JSON key by Gson's SerializedName, and as passed between screens through a Parcel.
 * All values, price included, are kept as strings. The parcel constructor and writeToParcel must
 * handle the same fields in the same order, since a Parcel carries values by position, not by
 * name.
 */
package com.velvivan.imepaymerchant.features.DataAndVoicePackage.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PackagesItem implements Parcelable {

	@SerializedName("PackageName")
	private String packageName;

	@SerializedName("Price")
	private String price;

	@SerializedName("PackageInfo")
	private String packageInfo;

	public String getPackageInfo() {
		return packageInfo;
	}

	public void setPackageInfo(String packageInfo) {
		this.packageInfo = packageInfo;
	}

	@SerializedName("LogoUrl")
	private String logoUrl;

	/**
	 * Compared case-insensitively against "Data" and "Voice" when the container fragment splits
	 * its list.
	 */
	@SerializedName("PackageType")
	private String packageType;

	@SerializedName("Product")
	private String product;

	@SerializedName("PackageCode")
	private String packageCode;

	@SerializedName("PackageDescription")
	private String packageDescription;

	@SerializedName("TimeDuration")
	private String timeDuration;


	public String getTimeDuration() {
		return timeDuration;
	}

	public void setTimeDuration(String timeDuration) {
		this.timeDuration = timeDuration;
	}


	@SerializedName("Provider")
	private String provider;

	public PackagesItem() {
	}

	public void setPackageName(String packageName){
		this.packageName = packageName;
	}

	public String getPackageName(){
		return packageName;
	}

	public void setPrice(String price){
		this.price = price;
	}

	public String getPrice(){
		return price;
	}

	public void setLogoUrl(String logoUrl){
		this.logoUrl = logoUrl;
	}

	public String getLogoUrl(){
		return logoUrl;
	}

	public void setPackageType(String packageType){
		this.packageType = packageType;
	}

	public String getPackageType(){
		return packageType;
	}

	public void setProduct(String product){
		this.product = product;
	}

	public String getProduct(){
		return product;
	}

	public void setPackageCode(String packageCode){
		this.packageCode = packageCode;
	}

	public String getPackageCode(){
		return packageCode;
	}

	public void setPackageDescription(String packageDescription){
		this.packageDescription = packageDescription;
	}

	public String getPackageDescription(){
		return packageDescription;
	}

	public void setProvider(String provider){
		this.provider = provider;
	}

	public String getProvider(){
		return provider;
	}

	/**
	 * Lists eight fields; packageInfo and timeDuration are left out.
	 */
	@Override
 	public String toString(){
		return 
			"PackagesItem{" + 
			"packageName = '" + packageName + '\'' + 
			",price = '" + price + '\'' + 
			",logoUrl = '" + logoUrl + '\'' + 
			",packageType = '" + packageType + '\'' + 
			",product = '" + product + '\'' + 
			",packageCode = '" + packageCode + '\'' +
			",packageDescription = '" + packageDescription + '\'' + 
			",provider = '" + provider + '\'' +
			"}";
		}


	/**
	 * Reads nine strings in exactly the order writeToParcel writes them; adding a field means
	 * adding it at the same position in both methods, otherwise later fields shift into the wrong
	 * members.
	 */
	protected PackagesItem(Parcel in) {
		this.packageName = in.readString();
		this.price = in.readString();
		this.logoUrl = in.readString();
		this.packageType = in.readString();
		this.product = in.readString();
		this.packageCode = in.readString();
		this.packageDescription = in.readString();
		this.timeDuration = in.readString();
		this.provider = in.readString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(packageName);
		parcel.writeString(price);
		parcel.writeString(logoUrl);
		parcel.writeString(packageType);
		parcel.writeString(product);
		parcel.writeString(packageCode);
		parcel.writeString(packageDescription);
		parcel.writeString(timeDuration);
		parcel.writeString(provider);
	}


	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	/**
	 * Required by Parcelable so that lists such as the "allItem" argument can be rebuilt;
	 * createFromParcel delegates to the protected parcel constructor.
	 */
	public static final Parcelable.Creator<PackagesItem> CREATOR = new Parcelable.Creator<PackagesItem>() {
		public PackagesItem createFromParcel(Parcel source) {return new PackagesItem(source);}
		public PackagesItem[] newArray(int size) {return new PackagesItem[size];}
	};
}
