/*
 * Holds one media listing entry: file path, name, details text and modification stamp, or a
 * placeholder marking an ad slot in the list.
 */
package org.obrobex.tooltrim.model;

public class MediaItem {

    public String path;
    public String fileName;
    public String details;
    public String modifiedStamp;
    /**
     * Package-private and left false by the four-argument constructor, so only items made with the
     * boolean constructor can be placeholders.
     */
    boolean adPlaceholder;

    public MediaItem(String path, String fileName, String details, String modifiedStamp) {
        this.path = path;
        this.fileName = fileName;
        this.details = details;
        this.modifiedStamp = modifiedStamp;
    }

    /**
     * Leaves path, fileName, details and modifiedStamp null; only the adPlaceholder flag is set by
     * this constructor.
     */
    public MediaItem(boolean adPlaceholder) {
        this.adPlaceholder = adPlaceholder;
    }

    public String getModifiedStamp() {
        return modifiedStamp;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDetails() {
        return details;
    }

    public boolean isAdPlaceholder() {
        return adPlaceholder;
    }

}
