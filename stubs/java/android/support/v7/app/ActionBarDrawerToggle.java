// Stands in for appcompat-v7's ActionBarDrawerToggle: a DrawerLayout listener that keeps the
// action bar's home button description in step with the drawer ("open" while it is closed,
// "close" while it is open).
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final int openDescription;
    private final int closeDescription;
    private boolean open;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
            int openDescription, int closeDescription) {
        this.activity = activity;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
    }

    /**
     * Only the description changes; the real toggle also draws the drawer icon.
     */
    public void syncState() {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setHomeActionContentDescription(open ? closeDescription : openDescription);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        open = true;
        syncState();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        open = false;
        syncState();
    }
}
