/*
 * Shows a version line on the about screen. onCreateView inflates the layout and finds the text
 * view, and onResume writes the text from getVersion into it, so the view always exists before the
 * text is set.
 */
package apps.brand.hidephotovideo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.brand.hidephotovideo.R;

public class AboutFragment extends Fragment {
    private TextView versionText;
    private View rootView;

    private void findViews() {
        versionText = rootView.findViewById(R.id.about_version_tw);
    }

    /**
     * Returns the fixed text 1.0; nothing here reads the installed package's version.
     */
    public String getVersion() {
        return "1.0";
    }

    private void showVersion() {
        versionText.setText(getVersion());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_about, container, false);
        findViews();

        initState();

        getVersion();

        return rootView;
    }

    private void initState() {
    }

    @Override
    public void onResume() {
        super.onResume();

        showVersion();
    }
}
