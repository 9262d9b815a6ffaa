/*
 * Gives the tests media and a main thread to drive. run starts a host tool and fails the test on
 * any non-zero exit. makeVideo and slowSource hand their files to describe, which registers
 * ffprobe's duration, width and height with ShadowMediaMetadataRetriever under a path. A
 * MediaMetadataRetriever given that path then returns those values. MediaStoreProvider keeps its
 * rows in one static list: installMediaStore clears it and registers the provider under
 * MediaStore.AUTHORITY, and addToMediaStore inserts into the list directly. idle, waitUntil and
 * tasksDone run the paused main looper at the moments a test needs.
 */
package org.obrobex.tooltrim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;

import org.obrobex.tooltrim.ffmpeg.StoragePaths;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * What the host gives the tests as a device would: short videos made by Debian's ffmpeg, their
 * metadata read by ffprobe, and the media store as a content provider.
 */
public final class TestMedia {

    private TestMedia() {
    }

    /**
     * Makes an MP4 test-pattern video with the sound of an ffmpeg audio source ("sine",
     * "anoisesrc"), or none for null.
     */
    public static File makeVideo(File file, int seconds, String size, String sound) throws Exception {
        file.getParentFile().mkdirs();
        // Frames come at 15 per second; seconds 3 and size "320x240" give the input
        // "testsrc=duration=3:size=320x240:rate=15", which is 45 frames.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y",
                "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=" + size + ":rate=15"));
        // The sound is a second lavfi input of the same length, e.g. "sine=duration=3", encoded as
        // AAC.
        if (sound != null) command.addAll(Arrays.asList("-f", "lavfi", "-i", sound + "=duration=" + seconds, "-c:a", "aac", "-b:a", "320k"));
        // -g 15 at 15 frames per second puts a keyframe every second, which slowSource's
        // fragmenting relies on.
        command.addAll(Arrays.asList("-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-g", "15", file.getPath()));
        run(command.toArray(new String[0]));
        // Registered at once, so the app's retriever knows the file as soon as it exists.
        describe(file);
        return file;
    }

    /**
     * A named pipe at pipe that gives the first half of the video as a streamable MP4 and then
     * waits, as a slow source does, until closed.
     */
    public static Closeable slowSource(File video, File pipe) throws Exception {
        File streamable = new File(video.getPath() + ".stream.mp4");
        // Copies without re-encoding; frag_keyframe+empty_moov puts the header first and cuts
        // fragments at keyframes, so a leading part of the file can be read on its own.
        run("ffmpeg", "-v", "error", "-y", "-i", video.getPath(), "-c", "copy", "-movflags", "frag_keyframe+empty_moov", streamable.getPath());
        run("mkfifo", pipe.getPath());
        // The metadata goes under the pipe's path and is read from the whole video, because
        // probing the pipe would consume it; the duration is the full one, not the half that is
        // written.
        describe(video, pipe.getPath());
        byte[] bytes = Files.readAllBytes(streamable.toPath());
        CountDownLatch closed = new CountDownLatch(1);
        // Opening a FIFO for writing blocks until a reader opens it, so the write happens only
        // once the app reads; the stream stays open until close is called, and then the reader
        // sees end of file.
        Thread writer = new Thread(() -> {
            try (FileOutputStream out = new FileOutputStream(pipe)) {
                out.write(bytes, 0, bytes.length / 2);
                out.flush();
                closed.await();
            } catch (Exception e) {
                // the reader went away
            }
        });
        // A daemon, so a writer still blocked in the open, because nothing ever read the pipe,
        // does not keep the JVM alive.
        writer.setDaemon(true);
        writer.start();
        // close counts the latch down; calling it again does nothing more.
        return closed::countDown;
    }

    /** Tells MediaMetadataRetriever what ffprobe reads from the file. */
    public static void describe(File file) throws Exception {
        describe(file, file.getPath());
    }

    private static void describe(File file, String path) throws Exception {
        // With default=nw=1 ffprobe prints key=value lines, e.g. "duration=3.000000", "width=320",
        // "height=240".
        String[] values = probe(file, "format=duration:stream=width,height").split("\n");
        String width = null, height = null, duration = null;
        for (String value : values) {
            // Lines whose key is none of the three are skipped; their value is never read.
            String[] pair = value.split("=");
            if (pair[0].equals("width")) width = pair[1];
            if (pair[0].equals("height")) height = pair[1];
            // Seconds become rounded milliseconds: "3.000000" gives "3000", "2.9996" gives "3000".
            if (pair[0].equals("duration")) duration = String.valueOf(Math.round(Double.parseDouble(pair[1]) * 1000));
        }
        // Duration is always added; width and height only when a video stream printed them, so a
        // file without video gets no size keys.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
        if (width != null) ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width);
        if (height != null) ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height);
    }

    /** The duration of a media file in seconds, as ffprobe reads it. */
    public static double duration(File file) throws Exception {
        // "duration=3.000000\n" splits into "duration" and "3.000000\n", which trims and parses to
        // 3.0.
        return Double.parseDouble(probe(file, "format=duration").split("=")[1].trim());
    }

    private static String probe(File file, String entries) throws Exception {
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1", file.getPath());
    }

    public static String run(String... command) throws IOException, InterruptedException {
        // stderr is merged into stdout, so reading one stream to its end cannot stall on a full
        // error pipe, and the error text is part of the output.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The message carries the command and all it printed, so a failed tool call shows why; any
        // exit code other than 0 fails the test.
        assertEquals(Arrays.toString(command) + "\n" + output, 0, process.waitFor());
        return output;
    }

    /** Empties the app's folder and makes the output folder, as the home screen does. */
    public static void freshFolders() throws Exception {
        // Removing a folder that does not exist still exits 0, so this works on a first run as
        // well.
        run("rm", "-rf", StoragePaths.ROOT_PATH);
        new File(StoragePaths.outputDirectory).mkdirs();
    }

    /** Runs what is due on the main looper, e.g. a dialog button's click. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 30 s of wall time, not of the shadow clock, because the background
        // threads run in real time.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            // The 20 ms sleep gives background threads time to post before the looper is idled and
            // the condition checked again.
            Thread.sleep(20);
        }
    }

    /** Waits until the background tasks started so far have ended, then runs what they posted. */
    public static void tasksDone() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs one task at a time in order, so this latch opens only after the
        // tasks queued on it before this call have ended; tasks sent to another executor are not
        // waited for.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await();
        // Runs on the main thread what the finished tasks posted there.
        idle();
    }

    /** Installs an empty media store. */
    public static void installMediaStore() {
        // The rows are static, so they are cleared first; ids then start again at 1.
        MediaStoreProvider.rows.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Adds a video row to the media store, as the media scanner does. */
    public static void addToMediaStore(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        // A fresh instance shares the static rows, so this insert needs no resolver and works even
        // before installMediaStore; the returned URI is dropped.
        new MediaStoreProvider().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The media store: rows of (collection, _id, _data). */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Each row is {collection path, Long id, file path}.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // With no projection a query gets _id and _data.
            String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : rows) {
                // Only the collection URI itself matches; a URI with an id appended has another
                // path and gets an empty cursor.
                if (!row[0].equals(uri.getPath())) continue;
                // The selection's text is only checked for starting with _id: if so args[0] is
                // compared with the id, otherwise with the file path. "_id=?" with {"2"} matches
                // the row with id 2L, since String.valueOf gives "2".
                if (selection != null && !String.valueOf(row[selection.startsWith(MediaStore.MediaColumns._ID) ? 1 : 2]).equals(args[0])) continue;
                Object[] values = new Object[columns.length];
                // Every column other than _id gets the file path.
                for (int i = 0; i < columns.length; i++) values[i] = columns[i].equals(MediaStore.MediaColumns._ID) ? row[1] : row[2];
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ids follow the list size: the first insert gets 1 and returns the URI with /1
            // appended.
            long id = rows.size() + 1;
            rows.add(new Object[]{uri.getPath(), id, values.getAsString(MediaStore.MediaColumns.DATA)});
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
