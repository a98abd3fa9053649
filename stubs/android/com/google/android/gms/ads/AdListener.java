// Stand-in for AdMob's AdListener (play-services-ads before v20), written for this project because
// no package registry here serves that library. Ads never fill: loads end in onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
