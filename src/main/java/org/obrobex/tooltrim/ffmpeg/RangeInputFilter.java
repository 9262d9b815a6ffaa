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
            // The typed text is appended to the whole current text, so the check assumes input is
            // added at the end.
            int input = Integer.parseInt(dest.toString() + source.toString());
            if (isInRange(minValue, maxValue, input))
                return null;

        } catch (NumberFormatException nfe) {
        }
        // An empty or non-numeric result lands here and the edit is rejected.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // The bounds may be given in either order; both ends are inclusive.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
