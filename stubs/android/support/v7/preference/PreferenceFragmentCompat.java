// Stand-in for android.support.v7.preference.PreferenceFragmentCompat (preference-v7): a fragment
// showing a preference screen. onCreatePreferences is called from onCreate.
// The xml elements are class names (android.support.v7.preference.* may be written short, others
// fully qualified, with a (Context, AttributeSet) constructor). Rows are shown in a scrolling list;
// a row click runs the preference's click.
package android.support.v7.preference;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayDeque;
import java.util.Deque;

public abstract class PreferenceFragmentCompat extends Fragment {
    private PreferenceScreen screen;

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreatePreferences(savedInstanceState, null);
    }

    public void addPreferencesFromResource(int preferencesResId) {
        PreferenceScreen inflated = inflate(getActivity(), preferencesResId);
        if (screen == null) {
            screen = inflated;
        } else {
            screen.children.addAll(inflated.children);
        }
    }

    public Preference findPreference(CharSequence key) {
        return screen == null ? null : screen.find(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (screen != null) {
            addRows(list, screen);
        }
        return scroll;
    }

    private void addRows(LinearLayout list, PreferenceGroup group) {
        for (final Preference preference : group.children) {
            View row = preference.createRow(list);
            list.addView(row);
            preference.bind(new PreferenceViewHolder(row));
            if (preference instanceof PreferenceGroup) {
                addRows(list, (PreferenceGroup) preference);
            } else {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        preference.performClick();
                    }
                });
            }
        }
    }

    private static PreferenceScreen inflate(Context context, int resId) {
        XmlResourceParser parser = context.getResources().getXml(resId);
        try {
            PreferenceScreen root = null;
            Deque<Preference> open = new ArrayDeque<>();
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    Preference preference = create(context, parser.getName(), parser);
                    if (open.isEmpty()) {
                        root = (PreferenceScreen) preference;
                    } else {
                        ((PreferenceGroup) open.peek()).add(preference);
                    }
                    preference.onAttached();
                    open.push(preference);
                } else if (type == XmlPullParser.END_TAG) {
                    open.pop();
                }
            }
            return root;
        } catch (Exception e) {
            throw new InflateException("Cannot inflate preferences from resource " + resId + ": " + e, e);
        } finally {
            parser.close();
        }
    }

    private static Preference create(Context context, String name, AttributeSet attrs) throws Exception {
        String className = name.indexOf('.') < 0 ? "android.support.v7.preference." + name : name;
        Class<?> type = Class.forName(className, true, context.getClassLoader());
        return (Preference) type.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
    }
}
