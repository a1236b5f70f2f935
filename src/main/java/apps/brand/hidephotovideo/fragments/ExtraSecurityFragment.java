/*
 * Shows one checkbox, prevent_uninstall, that mirrors whether UninstallProtection reports its
 * admin as active. A click hands the change to UninstallProtection.toggleAdmin, and every resume
 * sets the checkbox again from isAdminActive, so after coming back from another screen it shows
 * the state UninstallProtection reports.
 */
package apps.brand.hidephotovideo.fragments;

import android.os.Bundle;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.engine.preventuninstall.UninstallProtection;

public class ExtraSecurityFragment extends PreferenceFragmentCompat {

    CheckBoxPreference preventUninstallPref;

    private void setupClickListener() {
        preventUninstallPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                UninstallProtection.toggleAdmin(getActivity());
                return true;
            }
        });
    }

    /**
     * This no-argument method is a separate overload. The call inside it resolves to the inherited
     * findPreference(String) and finds the checkbox by its key, which exists only after
     * addPreferencesFromResource has run.
     */
    private void findPreference() {

        preventUninstallPref = (CheckBoxPreference) findPreference("prevent_uninstall");

    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.fragment_extrasecurity);
        findPreference();
        setupClickListener();

    }

    private void refreshCheckbox() {

        if (UninstallProtection.isAdminActive()) {
            preventUninstallPref.setChecked(true);
        } else
            preventUninstallPref.setChecked(false);


    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCheckbox();
    }

}
