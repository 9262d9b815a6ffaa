/*
 * A static factory wraps a context, and send starts the share screen with the path under the
 * "filename" extra. No result comes back, and the screen decides what to offer.
 */
package app.core.share.content.sender;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.update.dialog.content.ContentType;

import org.obrobex.tooltrim.ShareActivity;

/**
 * Hands a file to the app's share screen, which offers the apps to send it to.
 */
public class FileSender {

    private final Context context;

    private FileSender(Context context) {
        this.context = context;
    }

    public static FileSender from(Context context) {
        return new FileSender(context);
    }

    /**
     * Opens ShareActivity for the file at path; the screen itself tells audio from video by the
     * file's extension.
     */
    public void send(ContentType type, String path) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("filename", path);
        // Starting an activity from a non-activity context, such as the application, requires
        // NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
