/*
 * Wraps a response payload of package type names and package items, filled from the JSON keys
 * PackagesType and Packages and transferable through a Parcel. Each list is written behind a
 * one-byte presence flag, so a null list survives the round trip as null rather than as an empty
 * list.
 */
package com.velvivan.imepaymerchant.features.DataAndVoicePackage.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseData implements Parcelable {

	@SerializedName("PackagesType")
	private List<String> packagesType;

	@SerializedName("Packages")
	private List<PackagesItem> packages;

	public void setPackagesType(List<String> packagesType){
		this.packagesType = packagesType;
	}

	public List<String> getPackagesType(){
		return packagesType;
	}

	public void setPackages(List<PackagesItem> packages){
		this.packages = packages;
	}

	public List<PackagesItem> getPackages(){
		return packages;
	}

	@Override
 	public String toString(){
		return 
			"ResponseData{" +
			"packagesType = '" + packagesType + '\'' + 
			",packages = '" + packages + '\'' + 
			"}";
		}

	protected ResponseData(Parcel in) {
		// Reads the flags in write order: 0x01 means a list follows and is read into a new
		// ArrayList, and any other byte yields null. For example, a null packagesType with two
		// packages arrives as 0x00, then 0x01, then the two items.
		if (in.readByte() == 0x01) {
			packagesType = new ArrayList<String>();
			in.readList(packagesType, String.class.getClassLoader());
		} else {
			packagesType = null;
		}
		if (in.readByte() == 0x01) {
			packages = new ArrayList<PackagesItem>();
			// The PackagesItem class loader lets readList rebuild each element through its
			// CREATOR.
			in.readList(packages, PackagesItem.class.getClassLoader());
		} else {
			packages = null;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (packagesType == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(packagesType);
		}
		if (packages == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(packages);
		}
	}

	public static final Parcelable.Creator<ResponseData> CREATOR = new Parcelable.Creator<ResponseData>() {
		@Override
		public ResponseData createFromParcel(Parcel in) {
			return new ResponseData(in);
		}

		@Override
		public ResponseData[] newArray(int size) {
			return new ResponseData[size];
		}
	};
}
