package adnetwork;

import android.content.Context;

/**
 * Stand-in for the AdMob and Facebook Audience Network rewarded-ad SDKs, ad services that are not
 * rebuilt here. It reaches no network: a load with an empty ad unit id fails, a load with an id is
 * filled, and showing the ad ends at once, as a user closing it would. The network and unit id
 * last asked for are kept.
 */
public final class RewardedAdNetwork {

    public static final String ADMOB = "admob";
    public static final String FACEBOOK = "facebook";

    public static String lastNetwork;
    public static String lastUnitId;

    public interface Listener {
        void onClosed();

        void onFailed(String error);
    }

    public static void show(String network, Context context, String unitId, Listener listener) {
        lastNetwork = network;
        lastUnitId = unitId;
        if (unitId == null || unitId.isEmpty()) {
            listener.onFailed(network + ": no fill for an empty ad unit id");
        } else {
            listener.onClosed();
        }
    }
}
