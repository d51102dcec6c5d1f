package com.midenix.makemoneyonline.model;

/**
 * A category as the server sends it. viewType picks the row layout in SubCatAdapter.
 */
public class CatResponse {

    String catName;
    String catThumb;
    int viewType;

    public CatResponse(String catName, String catThumb, int viewType) {
        this.catName = catName;
        this.catThumb = catThumb;
        this.viewType = viewType;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatThumb() {
        return catThumb;
    }

    public int getViewType() {
        return viewType;
    }
}
