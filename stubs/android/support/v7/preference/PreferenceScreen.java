// Stand-in for android.support.v7.preference.PreferenceScreen (preference-v7): the root of a
// preference xml file.
package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;

public class PreferenceScreen extends PreferenceGroup {

    public PreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
