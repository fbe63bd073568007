package com.velvivan.imepaymerchant.features.movieticketing.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The movie of a show ("Movie" of ShowInfoResponse), in the same shape as its Theatre and
 * Auditorium siblings.
 */
@SuppressWarnings("unused")
public class Movie implements Serializable{

	@SerializedName("MovieName")
	private String movieName;

	@SerializedName("MovieId")
	private String movieId;

	public String getMovieName(){
		return movieName;
	}

	public String getMovieId(){
		return movieId;
	}
}
