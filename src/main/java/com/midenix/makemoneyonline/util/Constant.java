package com.midenix.makemoneyonline.util;

import com.midenix.makemoneyonline.model.PostResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared between screens.
 */
public class Constant {

    /** The posts of the list a video was opened from; VideoPlayActivity reads its "posi" here. */
    public static List<PostResponse> list = new ArrayList<>();

    /** "" shows the wallpaper title in WallViewAdapter. */
    public static String WALLPAPER_VIEW_TYPES = "";
}
