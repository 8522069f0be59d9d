package com.belralix.docbao;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import standin.WebStandIn;

/**
 * Test helper: serves the pages of src/test/resources/site through the web stand-in, and waits
 * for the app's background loads to land on the main looper.
 */
public final class Site {
    public static final File ROOT = new File("src/test/resources/site");

    private Site() {}

    public static void serve() {
        WebStandIn.start(ROOT);
    }

    /** Idles the main looper until the condition holds, for 20 seconds at most. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for the app");
    }
}
