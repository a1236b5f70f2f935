// Stand-in for android.support.v7.preference.PreferenceCategory (preference-v7): a titled group of
// preferences; its row is android:layout inflated, or a bold title line built here; not clickable.
package android.support.v7.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PreferenceCategory extends PreferenceGroup {
    public PreferenceCategory(Context context) {
        this(context, null);
    }

    public PreferenceCategory(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    View createRow(ViewGroup parent) {
        if (layoutResId != 0) {
            return LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        }
        TextView titleView = new TextView(getContext());
        titleView.setId(android.R.id.title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(dp(16), dp(16), dp(16), dp(8));
        return titleView;
    }
}
