/*
 * Declares three named int constants with consecutive values, 2131820544 to 2131820546.
 */
package app.game.binding;

public final class RawRes {


    public static final int clickbutton = 2131820544;

    public static final int soundhit = 2131820545;

    public static final int soundjump = 2131820546;

}
