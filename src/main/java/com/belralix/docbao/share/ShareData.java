package com.belralix.docbao.share;

import android.content.Context;
import android.content.Intent;

/**
 * Hands a link to other apps through the system chooser. The context must be able to start
 * activities, which the article screens that use it are.
 */
public class ShareData {
    Context context;

    public ShareData(Context context) {
        this.context = context;
    }

    public void shareLink(String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // With text/plain, every app that accepts plain text offers itself.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        // The chooser asks every time instead of going straight to a default app; its title is the
        // fixed text given here.
        context.startActivity(Intent.createChooser(intent, "Chia sẻ"));
    }
}
