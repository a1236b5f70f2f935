// Stand-in for the Crossfader library's UI utilities (com.mikepenz:crossfader): dp -> px conversion.
package com.mikepenz.crossfader.util;

import android.content.Context;
import android.util.TypedValue;

public class UIUtils {
    /** Converts dp to pixels for the context's display. */
    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
