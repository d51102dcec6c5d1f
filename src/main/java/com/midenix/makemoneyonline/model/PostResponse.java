package com.midenix.makemoneyonline.model;

/**
 * A video or wallpaper post as the server sends it. thumb and url are names appended to the
 * media base URLs.
 */
public class PostResponse {

    String id;
    String title;
    String thumb;
    String url;
    boolean premium;

    public PostResponse(String id, String title, String thumb, String url, boolean premium) {
        this.id = id;
        this.title = title;
        this.thumb = thumb;
        this.url = url;
        this.premium = premium;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPremium() {
        return premium;
    }
}
