/*
 * Holds one news post as seven strings: id, image, excerpt, link, title, and its creation date and
 * time kept as separate values. They are read from JSON keys named like the fields, or set
 * together through the single constructor. None of them is parsed or checked.
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsItem {

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostImage() {
        return postImage;
    }

    public void setPostImage(String postImage) {
        this.postImage = postImage;
    }

    public String getPostExcerpt() {
        return postExcerpt;
    }

    public void setPostExcerpt(String postExcerpt) {
        this.postExcerpt = postExcerpt;
    }

    public String getPostLink() {
        return postLink;
    }

    public void setPostLink(String postLink) {
        this.postLink = postLink;
    }

    public String getPostCreatedDate() {
        return postCreatedDate;
    }

    public void setPostCreatedDate(String postCreatedDate) {
        this.postCreatedDate = postCreatedDate;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getPostCreatedTime() {
        return postCreatedTime;
    }

    public void setPostCreatedTime(String postCreatedTime) {
        this.postCreatedTime = postCreatedTime;
    }

    /**
     * Declared after the accessors. Gson maps fields by annotation and name, not by position, so
     * their place in the class has no effect.
     */
    @Expose
    @SerializedName("postId")
    private String postId;

    @Expose
    @SerializedName("postImage")
    private String postImage;

    @Expose
    @SerializedName("postExcerpt")
    private String postExcerpt;

    @Expose
    @SerializedName("postLink")
    private String postLink;

    @Expose
    @SerializedName("postCreatedDate")
    private String postCreatedDate;

    @Expose
    @SerializedName("postTitle")
    private String postTitle;

    @Expose
    @SerializedName("postCreatedTime")
    private String postCreatedTime;


    /**
     * All seven arguments are Strings, so a wrong argument order still compiles; note that
     * postLink and postCreatedDate come before postTitle. The class has no no-argument
     * constructor, so Gson creates instances without calling this one.
     */
    public NewsItem(String postId, String postImage, String postExcerpt, String postLink, String postCreatedDate, String postTitle, String postCreatedTime) {
        this.postId = postId;
        this.postImage = postImage;
        this.postExcerpt = postExcerpt;
        this.postLink = postLink;
        this.postCreatedDate = postCreatedDate;
        this.postTitle = postTitle;
        this.postCreatedTime = postCreatedTime;
    }
}
