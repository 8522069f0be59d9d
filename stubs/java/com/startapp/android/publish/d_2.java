// Stands in for the StartApp SDK's "logging is on" flag that com.startapp.android.publish.h.k
// checks before logging: logging is on.
package com.startapp.android.publish;

public class d_2 {

    public static boolean a() {
        return true;
    }
}
