// Stands in for the support library's DrawerLayout: a FrameLayout whose children with a left/start
// or right/end layout_gravity are drawers, hidden until openDrawer shows them.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    /**
     * This stub's listener has only two methods. The support library's DrawerListener also has
     * onDrawerSlide and onDrawerStateChanged.
     */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (side(child) != 0) {
            child.setVisibility(GONE);
        }
    }

    /**
     * The drawer appears at once and onDrawerOpened runs immediately. The support DrawerLayout
     * slides the drawer in and reports it opened only when the slide settles.
     */
    public void openDrawer(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (side(child) == wanted) {
                if (child.getVisibility() != VISIBLE) {
                    child.setVisibility(VISIBLE);
                    child.bringToFront();
                    if (listener != null) {
                        listener.onDrawerOpened(child);
                    }
                }
                return;
            }
        }
        throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
    }

    public void closeDrawer(View drawerView) {
        if (side(drawerView) == 0) {
            throw new IllegalArgumentException("View " + drawerView + " is not a drawer");
        }
        if (drawerView.getVisibility() == VISIBLE) {
            drawerView.setVisibility(GONE);
            if (listener != null) {
                listener.onDrawerClosed(drawerView);
            }
        }
    }

    /** Gravity.LEFT or Gravity.RIGHT for a drawer, 0 for content. */
    private int side(View child) {
        if (!(child.getLayoutParams() instanceof LayoutParams)) {
            return 0;
        }
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        return horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT ? horizontal : 0;
    }
}
