/*
 * Reads string settings from the private "pref" preferences file, where a key never stored comes
 * back as "".
 */
package com.midenix.makemoneyonline.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings. A key never stored reads as "".
 */
public class Pref {

    /**
     * These hold key names, not values; pass them to getData.
     */
    public String rewardType = "rewardType";
    public String rewardID = "rewardID";

    SharedPreferences preferences;

    public Pref(Context context) {
        preferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public String getData(String key) {
        return preferences.getString(key, "");
    }

    public String getrewardID() {
        return getData(rewardID);
    }
}
