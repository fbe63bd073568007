package com.velvivan.imepaymerchant.features.movieticketing.model;

/**
 * One show of the chosen movie, flattened from theatre, auditorium and show list, as stored in the
 * Auditorium table of IMEDBHelper. The hall id is the theatre name; time and date are the two parts
 * of the show time.
 */
public class AuditoriumModel {
    private String movieId;
    private String hallId;
    private String auditoriumId;
    private String auditoriumName;
    private String showId;
    private String showMovieTime;
    private String showMovieDate;
    private String theatreApi;

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String getHallId() {
        return hallId;
    }

    public void setHallId(String hallId) {
        this.hallId = hallId;
    }

    public String getAuditoriumId() {
        return auditoriumId;
    }

    public void setAuditoriumId(String auditoriumId) {
        this.auditoriumId = auditoriumId;
    }

    public String getAuditoriumName() {
        return auditoriumName;
    }

    public void setAuditoriumName(String auditoriumName) {
        this.auditoriumName = auditoriumName;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getShowMovieTime() {
        return showMovieTime;
    }

    public void setShowMovieTime(String showMovieTime) {
        this.showMovieTime = showMovieTime;
    }

    public String getShowMovieDate() {
        return showMovieDate;
    }

    public void setShowMovieDate(String showMovieDate) {
        this.showMovieDate = showMovieDate;
    }

    public String getTheatreApi() {
        return theatreApi;
    }

    public void setTheatreApi(String theatreApi) {
        this.theatreApi = theatreApi;
    }
}
