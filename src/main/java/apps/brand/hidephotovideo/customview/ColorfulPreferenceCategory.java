/*
 * Colours the title of a settings category with the current theme accent colour. Each time the
 * list binds the row, the title text is recoloured, so the colour follows theme changes.
 */
package apps.brand.hidephotovideo.customview;

import android.content.Context;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.widget.TextView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.engine.theme.ThemeSettings;

public class ColorfulPreferenceCategory extends PreferenceCategory {

    public ColorfulPreferenceCategory(Context context) {
        super(context);
    }

    public ColorfulPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorfulPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The bound layout must contain a TextView with this id. The colour is read from
        // ThemeSettings on every bind, not cached in the preference.
        TextView titleView = (TextView) holder.findViewById(R.id.theme_item_name);
        titleView.setTextColor(ThemeSettings.getAccentColor());
    }
}
