// Stand-in for AdMob's banner AdView (play-services-ads before v20), written for this project
// because no package registry here serves that library. A plain empty FrameLayout; a load never
// fills and reports failure to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.reportNoFill(adListener);
    }
}
