// Stand-in for the Crossfader library's UI utilities (com.mikepenz:crossfader): dp -> px conversion.
package com.mikepenz.crossfader.a;

import android.content.Context;
import android.util.TypedValue;

public class a_2 {
    /** Converts dp to pixels for the context's display. */
    public static float a(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
