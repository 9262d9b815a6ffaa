// Stand-in for the Unity Ads SDK com.unity3d.ads.UnityAds: a network with no ad to give; no placement is
// ready, unless a test marks every placement ready through testReady, and show does nothing.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public final class UnityAds {
    public static boolean testReady;

    private UnityAds() {
    }

    /** Starting the SDK brings no ad, so nothing follows from it. */
    public static void initialize(Context context, String gameId, boolean testMode) {
    }

    public static boolean isReady(String placementId) {
        return testReady;
    }

    public static void show(Activity activity, String placementId) {
    }
}
