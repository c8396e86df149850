// Stand-in for Google Mobile Ads' InterstitialAd: it serves no ads, so it is never loaded and
// show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** The request is not sent anywhere; the ad stays unloaded. */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Never true here, unlike the SDK once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
