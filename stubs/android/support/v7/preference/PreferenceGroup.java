// Stand-in for android.support.v7.preference.PreferenceGroup (preference-v7): a preference holding
// child preferences (screen, category), searched by key.
package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class PreferenceGroup extends Preference {
    final List<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void add(Preference preference) {
        children.add(preference);
    }

    Preference find(CharSequence key) {
        for (Preference child : children) {
            if (child.getKey() != null && child.getKey().contentEquals(key)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).find(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
