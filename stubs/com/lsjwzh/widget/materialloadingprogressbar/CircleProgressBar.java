// Stand-in for the MaterialLoadingProgressBar library's CircleProgressBar (com.lsjwzh:materialloadingprogressbar),
// over the framework indeterminate ProgressBar tinted with the first colour given.
package com.lsjwzh.widget.materialloadingprogressbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorSchemeColors(int... colors) {
        // Colours after the first are ignored, unlike the real bar, which cycles through them.
        if (colors.length > 0) {
            setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }
}
