// Stand-in for AdMob's NativeAdOptions (play-services-ads before v20), written for this project
// because no package registry here serves that library. Carries no options.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    /** Builds empty options. */
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
