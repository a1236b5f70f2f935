// Stand-in for android.support.v7.preference.CheckBoxPreference (preference-v7): a boolean
// preference kept in the default SharedPreferences under android:key (android:defaultValue is stored
// when the key has no value yet); a click toggles it; setChecked sets it and the shown box.
package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;

public class CheckBoxPreference extends Preference {
    private Boolean defaultValue;
    private boolean checked;

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null && attrs.getAttributeValue(ANDROID_NS, "defaultValue") != null) {
            defaultValue = attrs.getAttributeBooleanValue(ANDROID_NS, "defaultValue", false);
        }
    }

    @Override
    void onAttached() {
        if (getKey() == null) {
            return;
        }
        if (!getSharedPreferences().contains(getKey()) && defaultValue != null) {
            getSharedPreferences().edit().putBoolean(getKey(), defaultValue).apply();
        }
        checked = getSharedPreferences().getBoolean(getKey(), false);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (getKey() != null) {
            getSharedPreferences().edit().putBoolean(getKey(), checked).apply();
        }
        notifyChanged();
    }

    @Override
    void onClick() {
        setChecked(!checked);
    }

    @Override
    View createWidget() {
        CheckBox box = new CheckBox(getContext());
        box.setId(android.R.id.checkbox);
        box.setClickable(false);
        box.setFocusable(false);
        return box;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View box = holder.findViewById(android.R.id.checkbox);
        if (box instanceof Checkable) {
            ((Checkable) box).setChecked(checked);
        }
    }
}
