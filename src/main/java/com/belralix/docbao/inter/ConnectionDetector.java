package com.belralix.docbao.inter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Asks the system for the active network each time; nothing is cached between calls.
 */
public class ConnectionDetector {
    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    /**
     * True only while an active network is connected; no network at all counts as offline.
     */
    public boolean isConnectingToInternet() {
        // The service lookup can come back null; that case is treated as offline rather than
        // throwing.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // isConnected, not just present: a network that is still connecting also counts as
            // offline.
            if (info != null && info.isConnected()) {
                return true;
            }
        }
        return false;
    }
}
