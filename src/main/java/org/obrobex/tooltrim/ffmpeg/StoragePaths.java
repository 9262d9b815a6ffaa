/*
 * Builds fixed folder paths under external storage and converts between file paths and media-store
 * URIs. getPath turns a chooser URI into a path by scheme and document authority. getAudioUri and
 * getVideoUri go the other way: they look a path up in the media store and insert it when it is
 * absent. The handle methods ask the media scanner to index a finished file.
 */
package org.obrobex.tooltrim.ffmpeg;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

/**
 * The app's folders on external storage and the media-store lookups for the files in them.
 */
public class StoragePaths {

    /**
     * Computed once when the class loads, from the storage directory at that moment; the folders
     * themselves are not created here.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "VideoConverter";
    public static final String CUT_PATH = ROOT_PATH + File.separator + "Trimmed";
    public static final String CONVERTED_PATH = ROOT_PATH + File.separator + "Converted";
    /**
     * Where every ffmpeg command writes its output.
     */
    public static final String outputDirectory = CONVERTED_PATH;
    /**
     * A prefix, not a folder: a name is appended directly, so adding "clip.avi" gives
     * .../VideoConverter/Converted/DIVX_clip.avi.
     */
    public static final String divxOutputPrefix = outputDirectory + File.separator + "DIVX_";
    /**
     * The platform's temp folder (the app's cache folder on a device).
     */
    public static final String tempDir = System.getProperty("java.io.tmpdir");

    /**
     * The file path behind a URI returned by the system chooser, or null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form type:rest, for example primary:Movies/a.mp4 or video:42;
            // split[0] picks the branch and split[1] holds the remainder.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume maps to a path; any other volume, or an id with no part
                // after the colon, gives null.
                return "primary".equalsIgnoreCase(split[0]) && split.length > 1
                        ? Environment.getExternalStorageDirectory() + File.separator + split[1] : null;
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                // Every type except audio is looked up in the video table, with the number after
                // the colon as the row _ID.
                Uri collection = "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                return queryData(context, collection, MediaStore.MediaColumns._ID + "=?", split[1]);
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Other content URIs are queried directly for their DATA column.
            return queryData(context, uri, null, null);
        }
        return null;
    }

    private static String queryData(Context context, Uri uri, String selection, String arg) {
        String[] args = arg == null ? null : new String[]{arg};
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
            // No cursor or no row gives null; try-with-resources closes the cursor on every path.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Uri getAudioUri(Context context, File file) {
        return getMediaUri(context, file, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
    }

    public static Uri getVideoUri(Context context, File file) {
        return getMediaUri(context, file, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * The media-store URI of the file, which other apps can read; the file is added to the store
     * when it is not in it yet.
     */
    private static Uri getMediaUri(Context context, File file, Uri collection) {
        String path = file.getAbsolutePath();
        // Matches the exact absolute path stored in DATA, so a file reached by a different path
        // string is not found.
        try (Cursor cursor = context.getContentResolver().query(collection,
                new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?",
                new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(collection, cursor.getLong(0));
            }
        }
        // Reached only when no row matched; ContentResolver.insert may itself return null.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        return context.getContentResolver().insert(collection, values);
    }

    public static void handleAudioFile(Context context, File file) {
        // The scan runs asynchronously with no completion callback, so the file may not be in the
        // media store yet when this returns.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"audio/*"}, null);
    }

    public static void handleVideoFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"video/*"}, null);
    }
}
