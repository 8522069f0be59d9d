// Stands in for cardview-v7's CardView: a plain FrameLayout that holds the card's content.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    /**
     * No rounded corners, shadow or card background, unlike cardview's.
     */
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
