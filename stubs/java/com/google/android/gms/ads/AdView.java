// Stands in for Google Mobile Ads' AdView: an empty view in the layout; loadAd fetches nothing, so
// it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ad size and unit ID go unchecked; the real loadAd throws without them.
     */
    public void loadAd(AdRequest request) {
    }
}
