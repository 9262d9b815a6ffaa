package org.obrobex.tooltrim.ffmpeg;

import android.text.InputFilter;
import android.text.Spanned;

public class RangeInputFilter implements InputFilter {

    private int minValue;
    private int maxValue;

    public RangeInputFilter(String min, String max) {
        minValue = Integer.parseInt(min);
        maxValue = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The text as it will be after the edit: the typed text replaces dstart..dend of the
            // current text. Clearing the field stays allowed.
            String result = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend);
            if (result.isEmpty())
                return null;
            int input = Integer.parseInt(result);
            if (isInRange(minValue, maxValue, input))
                return null;

        } catch (NumberFormatException nfe) {
        }
        // A non-numeric result lands here and the edit is rejected.
        return "";
    }

    private boolean isInRange(int bound1, int bound2, int value) {
        // The bounds may be given in either order; both ends are inclusive.
        return bound2 > bound1 ? value >= bound1 && value <= bound2 : value >= bound2 && value <= bound1;
    }
}
