// Stands in for appcompat-v7's AppCompatActivity: an r7 FragmentActivity whose support action bar
// is the window's own framework action bar (the theme provides one).
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    /**
     * Framework ActionBar, not appcompat's.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
