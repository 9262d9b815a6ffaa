/*
 * Holds one picker entry's path, file name and size text, all fixed at construction. getImage
 * returns the same path as getPath, so the thumbnail loader is given the video file itself rather
 * than a separate image.
 */
package org.obrobex.tooltrim.model;

/**
 * A video in the picker list: its path, file name and size in megabytes as text.
 */
public class FormatItem {

    private final String path;
    private final String name;
    private final String size;

    public FormatItem(String path, String name, String size) {
        this.path = path;
        this.name = name;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    /**
     * What the thumbnail loads: the video file itself, whose frame Glide shows.
     */
    public String getImage() {
        return path;
    }
}
