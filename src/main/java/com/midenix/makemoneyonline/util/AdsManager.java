/*
 * Shows a rewarded ad on a chosen network and hands the caller's intent and context back unchanged
 * through AdResponse when the ad closes or fails to show.
 */
package com.midenix.makemoneyonline.util;

import android.content.Context;
import android.content.Intent;

import adnetwork.RewardedAdNetwork;

/**
 * Shows rewarded ads. The caller hears through AdResponse when the ad closes or fails, with the
 * intent it handed in.
 */
public class AdsManager {

    public interface AdResponse {
        void onAdClose(Intent i, Context cxt);

        void onAdFail(Intent i, Context cxt);
    }

    public static void AdmobReward(Context context, String id, Intent i, AdResponse adResponse) {
        reward(RewardedAdNetwork.ADMOB, context, id, i, adResponse);
    }

    public static void fbReward(Context context, String id, Intent i, AdResponse adResponse) {
        reward(RewardedAdNetwork.FACEBOOK, context, id, i, adResponse);
    }

    /**
     * Both outcomes pass the same intent and context through untouched, and the network's error
     * text is dropped on failure.
     */
    static void reward(String network, Context context, String id, Intent i, AdResponse adResponse) {
        RewardedAdNetwork.show(network, context, id, new RewardedAdNetwork.Listener() {
            @Override
            public void onClosed() {
                adResponse.onAdClose(i, context);
            }

            @Override
            public void onFailed(String error) {
                adResponse.onAdFail(i, context);
            }
        });
    }
}
