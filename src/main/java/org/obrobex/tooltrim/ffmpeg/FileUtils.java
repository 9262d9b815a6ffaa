package org.obrobex.tooltrim.ffmpeg;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;

public class FileUtils {

    /**
     * Used for checking whether the given file path contains space
     *
     * @param filePath full file path
     * @return true if contains space, otherwise false
     */
    public static boolean hasSpace(String filePath) {
        boolean isContainSpace = false;
        if (filePath != null) {
            for (int i = 0; i < filePath.length(); i++) {
                if (filePath.charAt(i) == ' ') {
                    isContainSpace = true;
                    break;
                }
            }
        }
        return isContainSpace;
    }

    /**
     * Used for copying the source file into the target file
     */
    public static void copyFile(File src, File dst) throws IOException {
        // Both streams are closed also when a read or write fails.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[1024];
            int len;
            BufferedInputStream bufferIn = new BufferedInputStream(in);
            while ((len = bufferIn.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    /**
     * Used for converting bytes into megabytes
     *
     * @param bytes bytes as a long, so files over 2 GB count right
     * @return megabytes in string
     */
    public static String toMegabytes(long bytes) {
        // Rounded to two decimals, e.g. 1572864 bytes gives "1.5".
        float megabytes = bytes / (float) (1024 * 1024);
        megabytes = Math.round(megabytes * 100.0f) / 100.0f;
        return String.valueOf(megabytes);
    }

    public static String currentTimestamp() {
        // Day and hour run together with no separator between them.
        DateFormat dateFormat = new SimpleDateFormat("yyyy_MM_ddHHmmss");
        Date date = new Date();

        return dateFormat.format(date);
    }

    public static String getExtension(String path) {
        // Returns the text after the last dot; a path with no dot is returned whole.
        String[] parts = path.split("\\.");
        return parts[parts.length - 1];
    }

    public static String getFileName(String path) {
        // Only '/' is treated as a separator.
        String[] parts = path.split("/");
        return parts[parts.length - 1];
    }

    public static int parseSeconds(String time) {
        // Expects exactly three parts, HH:MM:SS; fewer parts throw ArrayIndexOutOfBoundsException
        // and non-numeric parts NumberFormatException.
        String[] units = time.split(":"); //will break the string up into an array
        int hours = Integer.parseInt(units[0]); //first element
        int minutes = Integer.parseInt(units[1]); //second element
        int seconds = Integer.parseInt(units[2]); //third element
        int duration = 3600 * hours + 60 * minutes + seconds; //add up our values
        // One second is added, so "00:01:05" gives 66.
        return duration + 1;
    }

    public static String formatHours(int milliseconds) {
        // Hours are not wrapped, e.g. 90000000 ms gives "25".
        int hours = milliseconds / 1000 / 3600;
        Formatter fmt = new Formatter();
        fmt.format("%02d", hours);
        return fmt.toString();
    }

    public static String formatMinutes(int milliseconds) {
        // e.g. 3725000 ms is 62 minutes, printed as "02".
        int minutes = milliseconds / 1000 / 60 % 60;
        Formatter fmt = new Formatter();
        fmt.format("%02d", minutes);
        return fmt.toString();
    }

    public static String formatSeconds(int milliseconds) {
        // e.g. 3725000 ms gives "05".
        int seconds = milliseconds / 1000 % 60;
        Formatter fmt = new Formatter();
        fmt.format("%02d", seconds);
        return fmt.toString();
    }

    /**
     * e.g. 3725 gives "01:02:05"; more than 99 hours prints with extra digits.
     */
    public static String formatTime(int seconds) {
        int s = seconds % 60;
        int m = (seconds / 60) % 60;
        int h = seconds / (60 * 60);
        Formatter fmt = new Formatter();
        fmt.format("%02d:%02d:%02d", h, m, s);
        return fmt.toString();
    }
}
