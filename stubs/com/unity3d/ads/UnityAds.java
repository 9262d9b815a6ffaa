// Stand-in for the Unity Ads SDK com.unity3d.ads.UnityAds: a network with no ad to give; no placement is
// ever ready and show does nothing.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public final class UnityAds {
    private UnityAds() {
    }

    /** Starting the SDK brings no ad, so nothing follows from it. */
    public static void initialize(Context context, String gameId, boolean testMode) {
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
