/*
 * Shows one card. A tap opens the store page for the package name apps.brand.hidephotovideo
 * through AppUtils, shows a toast, and then saves two flags through LockSettings: rate-to-unlock
 * completed and theme change waiting. Both flags are saved on the tap itself; nothing here checks
 * whether a rating was given.
 */
package apps.brand.hidephotovideo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.data.LockSettings;
import apps.brand.hidephotovideo.drawer.AppUtils;

public class RateToUnlockFragment extends Fragment {

    private View rootView;

    private CardView rateCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rate_to_unlock, container, false);

        findViews();

        setupClick();

        return rootView;
    }

    private void setupClick() {
        rateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openPlayStore("apps.brand.hidephotovideo", getActivity());
                Toast.makeText(getActivity(), R.string.rate_fivestars_to_unlock, Toast.LENGTH_SHORT).show();

                LockSettings.setRateToUnlockCompleted();
                LockSettings.setThemeChangeWaiting(true);
            }
        });


    }

    /**
     * Must run before setupClick, which attaches the listener to the card found here.
     */
    private void findViews() {
        rateCard = rootView.findViewById(R.id.cardview_rate_now);
    }

    private void refresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }
}
