/*
 * Carries the descriptive record of one movie, mapped by Gson from PascalCase JSON keys into
 * String fields with matching getters and setters and a toString that prints every field. Numeric
 * and date values such as running time, production year, rating and release date stay as raw
 * strings, so any parsing or formatting happens in the code that reads them.
 */
package com.velvivan.imepaymerchant.features.movieticketing.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MovieDetails implements Serializable{

	@SerializedName("Director")
	private String director;

	/**
	 * Casts is a single string, not a list, and any splitting into names is left to the caller.
	 */
	@SerializedName("Casts")
	private String casts;

	/**
	 * The length is kept as text, so a JSON value of 148 is stored as "148" and has to be parsed
	 * before doing arithmetic with it.
	 */
	@SerializedName("LengthInMinutes")
	private String lengthInMinutes;

	/**
	 * The date is stored exactly as sent, and no date parsing or time zone handling happens in
	 * this class.
	 */
	@SerializedName("ReleaseDate")
	private String releaseDate;

	@SerializedName("Synopsis")
	private String synopsis;

	@SerializedName("Name")
	private String name;

	@SerializedName("ProductionYear")
	private String productionYear;

	@SerializedName("Language")
	private String language;

	/**
	 * A rating like 8.8 becomes the string "8.8", and comparing ratings as strings orders "10"
	 * before "8.8".
	 */
	@SerializedName("ImdbRating")
	private String imdbRating;

	@SerializedName("Country")
	private String country;

	@SerializedName("Genre")
	private String genre;

	/**
	 * Poster and banner are separate image URLs, and neither one is checked or normalized here.
	 */
	@SerializedName("PosterImageUrl")
	private String posterImageUrl;

	@SerializedName("BannerImageUrl")
	private String bannerImageUrl;

	public void setDirector(String director){
		this.director = director;
	}

	public String getDirector(){
		return director;
	}

	public void setCasts(String casts){
		this.casts = casts;
	}

	public String getCasts(){
		return casts;
	}

	public void setLengthInMinutes(String lengthInMinutes){
		this.lengthInMinutes = lengthInMinutes;
	}

	public String getLengthInMinutes(){
		return lengthInMinutes;
	}

	public void setReleaseDate(String releaseDate){
		this.releaseDate = releaseDate;
	}

	public String getReleaseDate(){
		return releaseDate;
	}

	public void setSynopsis(String synopsis){
		this.synopsis = synopsis;
	}

	public String getSynopsis(){
		return synopsis;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setProductionYear(String productionYear){
		this.productionYear = productionYear;
	}

	public String getProductionYear(){
		return productionYear;
	}

	public void setLanguage(String language){
		this.language = language;
	}

	public String getLanguage(){
		return language;
	}

	public void setImdbRating(String imdbRating){
		this.imdbRating = imdbRating;
	}

	public String getImdbRating(){
		return imdbRating;
	}

	public void setCountry(String country){
		this.country = country;
	}

	public String getCountry(){
		return country;
	}

	public void setGenre(String genre){
		this.genre = genre;
	}

	public String getGenre(){
		return genre;
	}

	public void setPosterImageUrl(String posterImageUrl){
		this.posterImageUrl = posterImageUrl;
	}

	public String getPosterImageUrl(){
		return posterImageUrl;
	}

	public void setBannerImageUrl(String bannerImageUrl){
		this.bannerImageUrl = bannerImageUrl;
	}

	public String getBannerImageUrl(){
		return bannerImageUrl;
	}

	/**
	 * Long text such as the synopsis is printed in full, so the output can be large.
	 */
	@Override
 	public String toString(){
		return 
			"MovieDetails{" + 
			"director = '" + director + '\'' + 
			",casts = '" + casts + '\'' + 
			",lengthInMinutes = '" + lengthInMinutes + '\'' + 
			",releaseDate = '" + releaseDate + '\'' + 
			",synopsis = '" + synopsis + '\'' + 
			",name = '" + name + '\'' + 
			",productionYear = '" + productionYear + '\'' + 
			",language = '" + language + '\'' + 
			",imdbRating = '" + imdbRating + '\'' + 
			",country = '" + country + '\'' + 
			",genre = '" + genre + '\'' + 
			",posterImageUrl = '" + posterImageUrl + '\'' + 
			",bannerImageUrl = '" + bannerImageUrl + '\'' + 
			"}";
		}
}
