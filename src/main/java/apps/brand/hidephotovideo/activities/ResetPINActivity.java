/*
 * Lets the user set a new PIN in two steps: type it, then type it again to confirm. The PinView
 * listener keeps the latest entry in pin. The continue button first checks that entry and copies
 * it to firstPin; its listener is then replaced by one that compares the second entry and, on a
 * match, saves it through LockSettings. The reset button returns to the first step and reinstalls
 * the original listeners.
 */
package apps.brand.hidephotovideo.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.data.LockSettings;
import apps.brand.hidephotovideo.locksystem.pin.PinView;

public class ResetPINActivity extends AppCompatActivity {

    PinView pinView;
    Button resetButton, continueButton;
    TextView titleText;
    String pin, firstPin;
    private Activity activity;
    int state = 0;

    private void setupPinListener() {
        pinView.setOnPINEnteredListener(new PinView.OnPINEnteredListener() {
            @Override
            public void onPINEntered(String pinValue) {
                pin = pinValue;
            }
        });
    }

    private void setupButtonListeners() {
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEnterStep();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A PIN of 1234 passes. 123 gets the four-digit toast, and no entry since the
                // screen opened gets the invalid-PIN toast.
                if (pin == null) {
                    Toast.makeText(activity, R.string.please_enter_a_valid_pin, Toast.LENGTH_SHORT).show();
                }
                else if(pin.length()<4){
                    Toast.makeText(activity, R.string.minimum_four_digits, Toast.LENGTH_SHORT).show();
                }
                else {
                    goToConfirmStep();
                }
            }
        });
    }

    private void findViews() {
        pinView = findViewById(R.id.create_pin_pinview);
        resetButton = findViewById(R.id.create_pin_reset_button);
        continueButton = findViewById(R.id.create_pin_continue_button);
        titleText = findViewById(R.id.create_pin_title_text);
    }

    private void goToConfirmStep() {
        firstPin = pin;
        showConfirmStep();
    }

    private void showConfirmStep() {
        pinView.clearPin();
        state = 1;
        titleText.setText(R.string.confirm_your_pin);
        continueButton.setText(R.string.confirm);
        // Replaces the entry-step listener on the same button, so one button serves both steps;
        // showEnterStep must reinstall the old listener to go back.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Entering 1234 and then 1234 saves the PIN and closes the screen. Entering 1234
                // and then 1243 only shows the mismatch toast and stays on the confirm step.
                if (firstPin.equals(pin)) {
                    LockSettings.setPin(pin);
                    Toast.makeText(activity, R.string.pin_configured_succesfully, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(activity, R.string.does_not_match, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showEnterStep() {
        state = 0;
        pinView.clearPin();
        titleText.setText(R.string.enter_your_pin);
        continueButton.setText(R.string.continue_text);
        setupButtonListeners();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.create_pin_activity_layout);

        if(getSupportActionBar() != null)
            getSupportActionBar().hide();

        // Views must be found before the listeners are attached, since both setup methods
        // dereference them.
        findViews();
        setupPinListener();
        setupButtonListeners();
    }

}
