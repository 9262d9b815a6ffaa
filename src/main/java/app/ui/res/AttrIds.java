/*
 * Holds two compile-time int constants that callers reference by name.
 */
package app.ui.res;

/**
 * Wrapper for resource ids
 */
public final class AttrIds {
    public static final int MediaControlView_playback_speeds = 0x7f030000;
    public static final int speed_multiplied_by_100 = 0x7f030016;
}
