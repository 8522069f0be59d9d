package com.belralix.docbao;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/**
 * Test helper: serves the pages of src/test/resources/site through the web stand-in, and waits
 * for the app's background loads to land on the main looper. The stand-in runs as a process of its
 * own, once per JVM: inside a Robolectric sandbox its TLS would go through the sandbox's provider.
 */
public final class Site {
    /**
     * This path is relative to the working directory, so tests must run from the module root.
     */
    public static final File ROOT = new File("src/test/resources/site");

    private Site() {}

    public static void serve() {
        serve(ROOT);
    }

    public static synchronized void serve(File root) {
        // The flag is a JVM-wide system property rather than a static field, so it outlives
        // Robolectric sandboxes that load this class afresh. The server therefore starts only
        // once.
        if (System.getProperty("site.served") != null) {
            return;
        }
        try {
            String java = System.getProperty("java.home") + "/bin/java";
            Process server = new ProcessBuilder(java, "stubs/web/java/standin/WebStandIn.java",
                    root.getPath()).inheritIO().start();
            // The server process is destroyed when the JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Polls port 443 every 100 ms, up to 300 tries (about 30 s). The first connection that
            // succeeds means the server is listening.
            for (int i = 0; i < 300; i++) {
                try (Socket socket = new Socket("127.0.0.1", 443)) {
                    System.setProperty("site.served", root.getPath());
                    return;
                } catch (Exception notYet) {
                    Thread.sleep(100);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("the web stand-in did not start", e);
        }
        // Reached only when every try failed to connect.
        throw new IllegalStateException("the web stand-in did not start");
    }

    /** Idles the main looper until the condition holds, for 20 seconds at most. */
    public static void await(BooleanSupplier condition) {
        // Each round idles the main looper and then checks the condition. The 20 ms sleep gives
        // background loads time to finish.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, and the wait keeps going until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for the app");
    }
}
