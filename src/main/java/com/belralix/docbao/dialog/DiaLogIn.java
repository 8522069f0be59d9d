/*
 * Shows a simple alert dialog with a fixed title and the caller's text as its message.
 */
package com.belralix.docbao.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DiaLogIn {
    public void start(Context context,String title) {
                new AlertDialog.Builder(context)
                    .setTitle("Đọc Báo")
                    .setMessage(title)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        // Both listeners are empty; the dialog still closes on either button,
                        // since AlertDialog buttons dismiss it by default.
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    })
                    .setNegativeButton("hủy", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    })
                    .show();
    }

}
