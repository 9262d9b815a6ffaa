/*
 * Mirrors four R.drawable ids; pass them where a drawable resource id is expected.
 */
package app.game.binding;

import app.game.R;

/**
 * Drawable resources of the app, as R.drawable.
 */
public final class Drawables {

    public static final int bg_game_banner = R.drawable.bg_game_banner;
    public static final int bg_loading_full_white = R.drawable.bg_loading_full_white;
    public static final int ic_placeholding = R.drawable.ic_placeholding;
    public static final int ic_question = R.drawable.ic_question;
}
