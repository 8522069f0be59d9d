/*
 * A launcher intent drives MenuActivity through setup under Robolectric. When -Dsite is given,
 * that folder is served first. The main looper is idled so posted work has run before the title
 * and the texts under the tab bar and Home list are read. The picture is drawn from the decor view
 * at its laid-out size.
 */
package com.belralix.docbao;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start here, where Robolectric is its host: opens MenuActivity as the launcher does,
 * prints the texts on the screen and saves a picture of the window as target/start.png.
 * Run: mvn -B -ntp test -Dtest=AppStart [-Dsite=FOLDER]; surefire runs it only when asked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Only a non-empty -Dsite value makes Site.serve use that folder; otherwise the launch
        // runs without it.
        String site = System.getProperty("site");
        if (site != null && !site.isEmpty()) {
            Site.serve(new File(site));
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class, launcher).setup().get();
        // Runs the work posted during setup, so the tabs and list rows exist before they are
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Title: " + activity.getActionBar().getTitle());
        print(activity.findViewById(R.id.tablayout), "Tab: ");
        print(activity.findViewById(R.id.list), "Home: ");
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode is what lets this draw real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        File picture = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality 100 changes nothing; try-with-resources closes the
            // file even when an exception leaves the block.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + picture.getAbsolutePath());
    }

    private static void print(View view, String label) {
        // Depth-first in child order: each TextView, which includes buttons, prints one line under
        // the label, and views that are neither a TextView nor a group print nothing.
        if (view instanceof TextView) {
            System.out.println(label + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), label);
            }
        }
    }
}
