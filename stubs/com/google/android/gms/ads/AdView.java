// Stand-in for Google Mobile Ads' banner AdView: an empty view that serves no ads. It can be
// placed in XML layouts (ads:adSize / ads:adUnitId are tolerated and ignored) and keeps the last
// request it was asked to load until it is destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdRequest lastRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With no ad to show it takes no room beyond what the layout fixes. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    /** Keeps the request; no ad is served. */
    public void loadAd(AdRequest request) {
        lastRequest = request;
    }

    /** Releases the banner: its request is dropped. */
    public void destroy() {
        lastRequest = null;
    }

    /** Nothing is served, so there is nothing to pause or resume. */
    public void pause() {
    }

    public void resume() {
    }

    /** The request last given to loadAd, or null. */
    public AdRequest getLastRequest() {
        return lastRequest;
    }
}
