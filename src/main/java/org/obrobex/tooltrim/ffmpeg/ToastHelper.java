/*
 * Reuses one long-duration Toast for every message. getInstance builds it from the first context
 * passed; later contexts are ignored, but calling the public constructor replaces the shared
 * static toast.
 */
package org.obrobex.tooltrim.ffmpeg;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    private static ToastHelper instance;
    private static Toast toast;

    public ToastHelper(Context context) {
        toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
    }

    public static ToastHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ToastHelper(context);
        }
        return instance;
    }

    public void showResource(int resource) {
        toast.setText(resource);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public void showText(String string) {
        toast.setText(string);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
