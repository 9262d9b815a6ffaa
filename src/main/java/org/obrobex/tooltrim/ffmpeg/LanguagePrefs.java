/*
 * Saves and reads the chosen language under key "CurrentLanguage" in the private preferences file
 * "TUT". commit writes at once, and getLanguage returns an empty string when nothing was saved.
 */
package org.obrobex.tooltrim.ffmpeg;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguagePrefs {
    public static void setLanguage(Context context, String language) {
        SharedPreferences preferences = context.getSharedPreferences("TUT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("CurrentLanguage", language);
        editor.commit();
    }

    public static String getLanguage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("TUT", Context.MODE_PRIVATE);
        return preferences.getString("CurrentLanguage", "");
    }
}
