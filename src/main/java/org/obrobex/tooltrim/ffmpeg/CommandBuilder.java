/*
 * Builds FFmpeg argument lines for trimming a clip and for converting a file to another container
 * or codec. Every command writes into StoragePaths.outputDirectory, and each converter puts a
 * format tag in front of the output name. trimCommand returns the arguments already split into an
 * array, while the converters return one string.
 */
package org.obrobex.tooltrim.ffmpeg;

import java.io.File;

public class CommandBuilder {

    /**
     * -ss comes before -i so the seek applies to the input, and both streams are copied, not
     * re-encoded; -y overwrites an existing output, and the caller picks the extension.
     */
    public String[] trimCommand(String start, String path, String duration, String resolution, String outputFileName, String extension) {
        // start and duration are "HH:MM:SS" text; ".000" is appended, so "00:00:05" is passed as
        // 00:00:05.000.
        final String commandStr = "-ss " + start
                + ".000 -y -i " + path
                + " -strict experimental -t " + duration
                + ".000 -async 1 -vcodec copy -acodec copy "
                + StoragePaths.outputDirectory + File.separator
                + outputFileName + "." + extension;
        // The command is split on single spaces, so path and outputFileName must not contain
        // spaces or they become extra arguments.
        return commandStr.split(" ");
    }

    /**
     * A name of "clip" becomes ASF_clip.asf, encoded at 400k video and 128k audio bitrate.
     */
    public String asfCommand(String path, String outputFileName) {
        outputFileName = "ASF_" + outputFileName;
        return "-i " + path + " -b 400k -ab 128k "
                + StoragePaths.outputDirectory + File.separator
                + outputFileName + ".asf";
    }

    public String aviCommand(String path, String outputFileName) {
        outputFileName = "AVI_" + outputFileName;
        return "-i " + path + " -c:v mpeg4 -vtag xvid "
                + StoragePaths.outputDirectory + File.separator
                + outputFileName + ".avi";
    }

    /**
     * Gives the same options and .avi extension as aviCommand; only the DIVX_ prefix tells the
     * outputs apart.
     */
    public String divxCommand(String path, String outputFileName) {
        outputFileName = "DIVX_" + outputFileName;
        return "-i " + path + " -c:v mpeg4 -vtag xvid "
                + StoragePaths.outputDirectory + File.separator
                + outputFileName + ".avi";
    }

    /**
     * Re-encodes video to H.264 at CRF 24 with AAC audio, and -y overwrites an existing file.
     */
    public String mkvCommand(String path, String outputFileName) {

        outputFileName = "MKV_" + outputFileName;
        return "-y -i " + path
                + " -strict experimental -vcodec libx264 -crf 24 -acodec aac "
                + StoragePaths.outputDirectory + File.separator
                + outputFileName + ".mkv";
    }

    /**
     * Both streams are copied, so only the container changes to MOV.
     */
    public String movCommand(String path, String outputFileName) {

        outputFileName = "MOV_" + outputFileName;
        return "-i " + path
                + " -acodec copy -vcodec copy -f mov "
                + StoragePaths.outputDirectory + File.separator
                + outputFileName + ".mov";
    }

    /**
     * Audio only: 44100 Hz, two channels, 64k bitrate.
     */
    public String mp3Command(String path, String outputFileName) {

        outputFileName = "MP3_" + outputFileName;
        return "-y -i " + path + " -ar 44100 -ac 2 -ab 64k -f mp3 "
                + StoragePaths.outputDirectory + File.separator
                + outputFileName + ".mp3";
    }

    /**
     * Scales to QCIF at 10 frames per second with mono audio.
     */
    public String rmCommand(String path, String outputFileName) {

        outputFileName = "RM_" + outputFileName;
        return "-i " + path
                + " -g 3 -r 10 -qscale 8 -s qcif -ac 1 -vcodec rv10 -acodec real_144 -f rm "
                + StoragePaths.outputDirectory + File.separator
                + outputFileName + ".rm";
    }

    /**
     * -target ntsc-dvd applies the NTSC DVD presets for codec, size and rate.
     */
    public String vobCommand(String path, String outputFileName) {

        outputFileName = "VOB_" + outputFileName;
        return "-i " + path + " -target ntsc-dvd "
                + StoragePaths.outputDirectory + File.separator
                + outputFileName + ".vob";
    }

    public String wmvCommand(String path, String outputFileName) {

        outputFileName = "WMV_" + outputFileName;
        return "-i " + path
                + " -q:a 2 -q:v 2 -vcodec msmpeg4 -acodec wmav2 "
                + StoragePaths.outputDirectory + File.separator
                + outputFileName + ".wmv";
    }

}
