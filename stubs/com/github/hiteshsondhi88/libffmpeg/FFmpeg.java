// Stands in for the FFmpeg-Android library (com.github.hiteshsondhi88.libffmpeg), whose ffmpeg
// binaries are built for Android: this FFmpeg runs the host's ffmpeg (Debian's /usr/bin/ffmpeg)
// with the same arguments.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs one ffmpeg command at a time off the main thread and reports it on the main thread.
 */
public class FFmpeg {

    static final String BINARY = "/usr/bin/ffmpeg";

    private static FFmpeg instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The run going now, or null. */
    private Run running;

    private FFmpeg() {
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /**
     * Nothing to unpack here: reports success when ffmpeg can be run, else throws.
     */
    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        if (!new File(BINARY).canExecute()) {
            throw new FFmpegNotSupportedException(BINARY + " cannot be run");
        }
        // The handler is told at once, on the caller's thread and before loadBinary returns; the
        // library copies its binary in a background task and reports afterwards.
        handler.onStart();
        handler.onSuccess();
        handler.onFinish();
    }

    public synchronized void execute(String[] cmd, ExecuteBinaryResponseHandler handler)
            throws FFmpegCommandAlreadyRunningException {
        // An empty cmd is not refused, unlike the library, which throws IllegalArgumentException;
        // ffmpeg is started with no arguments instead.
        if (running != null) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
        }
        Run run = new Run(cmd, handler);
        running = run;
        run.post(handler::onStart);
        new Thread(run, "ffmpeg").start();
    }

    /**
     * Ends the current run and waits for ffmpeg to exit; the run reports nothing more.
     */
    public void killRunningProcesses() {
        Run run;
        synchronized (this) {
            run = running;
            running = null;
        }
        if (run != null) {
            run.kill();
        }
    }

    private synchronized void finished(Run run) {
        if (running == run) {
            running = null;
        }
    }

    private class Run implements Runnable {
        private final String[] cmd;
        private final ExecuteBinaryResponseHandler handler;
        private volatile boolean killed;
        private Process process;

        Run(String[] cmd, ExecuteBinaryResponseHandler handler) {
            this.cmd = cmd;
            this.handler = handler;
        }

        @Override
        public void run() {
            StringBuilder output = new StringBuilder();
            int exitCode = -1;
            try {
                List<String> args = new ArrayList<>();
                args.add(BINARY);
                args.addAll(Arrays.asList(cmd));
                Process started = new ProcessBuilder(args).redirectErrorStream(true).start();
                synchronized (this) {
                    process = started;
                    if (killed) {
                        started.destroyForcibly();
                    }
                }
                started.getOutputStream().close();
                // readLine also splits at '\r', which ends ffmpeg's progress lines.
                BufferedReader reader = new BufferedReader(new InputStreamReader(started.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    String progress = line;
                    post(() -> handler.onProgress(progress));
                }
                exitCode = started.waitFor();
            } catch (IOException e) {
                output.append(e.getMessage());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            String result = output.toString();
            boolean success = exitCode == 0;
            finished(this);
            post(() -> {
                if (success) {
                    handler.onSuccess(result);
                } else {
                    handler.onFailure(result);
                }
                handler.onFinish();
            });
        }

        void post(Runnable callback) {
            mainHandler.post(() -> {
                if (!killed) {
                    callback.run();
                }
            });
        }

        void kill() {
            Process started;
            synchronized (this) {
                killed = true;
                started = process;
            }
            if (started != null) {
                started.destroyForcibly();
                try {
                    started.waitFor(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
