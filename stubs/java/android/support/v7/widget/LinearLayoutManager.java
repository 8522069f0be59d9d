// Stands in for recyclerview-v7's LinearLayoutManager: tells a RecyclerView to lay its items out in
// one row (HORIZONTAL) or column (VERTICAL), optionally last item first.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Plain class; the real one extends RecyclerView.LayoutManager.
 */
public class LinearLayoutManager {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    final int orientation;
    final boolean reverseLayout;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
