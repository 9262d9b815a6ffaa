package org.obrobex.tooltrim.model;

public class MediaItem {

    public String name;
    public String source;
    public String start;
    public String end;
    /**
     * Package-private with no setter, so only the boolean constructor sets it.
     */
    boolean selected;

    public MediaItem(String name, String source, String start, String end) {
        this.name = name;
        this.source = source;
        this.start = start;
        this.end = end;
    }

    /**
     * Leaves name, source, start and end null; only the selected flag is set by this constructor.
     */
    public MediaItem(boolean val) {
        selected = val;
    }

    public String getEnd() {
        return end;
    }

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }

    public String getStart() {
        return start;
    }

    public boolean isSelected() {
        return selected;
    }

}
