/*
 * Shows the preference screen defined in the fragment_settings XML; the support preference
 * framework reads and saves its values itself.
 */
package apps.brand.hidephotovideo.fragments;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

import apps.brand.hidephotovideo.R;

public class SettingsFragment extends PreferenceFragmentCompat {




    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.fragment_settings);
    }


}
