/*
 * Describes one movie now showing with its id, name and details and the theatres screening it.
 * Each TheatreListItem nests auditoriums, and each auditorium nests shows. A static slot lets one
 * parsed response be stored with setCurrentInstance and read back from anywhere with
 * getCurrentInstance.
 */
package com.velvivan.imepaymerchant.features.movieticketing.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MovieNowShowingResponse implements Serializable{

	@SerializedName("MovieId")
	private String movieId;

	@SerializedName("MovieName")
	private String movieName;

	@SerializedName("TheatreList")
	private List<TheatreListItem> theatreList;

	@SerializedName("MovieDetails")
	private MovieDetails movieDetails;

	/**
	 * Because this field is static, it is shared by the whole process and is skipped both by Java
	 * serialization and by Gson's default exclusion of static fields.
	 */
	private static MovieNowShowingResponse currentInstance;

	/**
	 * Returns null until setCurrentInstance has stored a value.
	 */
	public static MovieNowShowingResponse getCurrentInstance() {
		return currentInstance != null ? currentInstance : null;
	}

	public static void setCurrentInstance(MovieNowShowingResponse currentInstance) {
		MovieNowShowingResponse.currentInstance = currentInstance;
	}

	public String getMovieId() {
		return movieId;
	}

	public void setMovieId(String movieId) {
		this.movieId = movieId;
	}

	public String getMovieName() {
		return movieName;
	}

	public void setMovieName(String movieName) {
		this.movieName = movieName;
	}

	public List<TheatreListItem> getTheatreList() {
		return theatreList;
	}

	public void setTheatreList(List<TheatreListItem> theatreList) {
		this.theatreList = theatreList;
	}

	public MovieDetails getMovieDetails() {
		return movieDetails;
	}

	public void setMovieDetails(MovieDetails movieDetails) {
		this.movieDetails = movieDetails;
	}

	@Override
	public String toString() {
		return "MovieNowShowingResponse{" +
				"movieId = '" + movieId + '\'' +
				",movieName = '" + movieName + '\'' +
				",theatreList = '" + theatreList + '\'' +
				",movieDetails = '" + movieDetails + '\'' +
				"}";
	}
}
