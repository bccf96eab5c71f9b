package com.example.administrator.doudou.views;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 加载框: one blocking dialog at a time; dismiss does nothing when none is showing.
 */
public class LoadDialog {
    private static ProgressDialog dialog;

    public static void show(Activity activity) {
        dismiss(activity);
        dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
