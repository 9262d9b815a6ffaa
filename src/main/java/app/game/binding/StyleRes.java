/*
 * Mirrors two R.style ids; pass them where a style or theme resource id is expected.
 */
package app.game.binding;

import app.game.R;

/**
 * Style resources of the app, as R.style.
 */
public final class StyleRes {

    public static final int MyAlertDialogTheme = R.style.MyAlertDialogTheme;
    public static final int MyTransparentDialogUpdate = R.style.MyTransparentDialogUpdate;
}
