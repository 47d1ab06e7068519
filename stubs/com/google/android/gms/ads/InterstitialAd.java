// Stand-in for the Google Mobile Ads SDK: loading makes an ad ready, showing uses it up and logs it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The ad is ready at once here, while the SDK loads in the background and a load can fail.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * This stub only logs, with no full-screen ad.
     */
    public void show() {
        loaded = false;
        Log.i("InterstitialAd", "showing interstitial " + adUnitId);
    }
}
