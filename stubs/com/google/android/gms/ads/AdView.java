// Stand-in for the ad service's AdView: a plain strip that loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads nothing: no ad service is reached. */
    public void loadAd(AdRequest request) {
    }

    public void resume() {
    }

    /**
     * Frees nothing here, unlike the real AdView.
     */
    public void destroy() {
    }
}
