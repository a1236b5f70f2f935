/*
 * Settings screen that turns the app lock on or off, picks PIN or pattern as the lock type, and
 * opens the screens that reset either one. Every change is written straight to LockSettings, and
 * on creation the checkmarks and the switch are set from the stored values.
 */
package apps.brand.hidephotovideo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.data.LockSettings;

import com.gc.materialdesign.views.Switch;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    Switch lockSwitch;
    Context context;

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Flips the stored flag rather than reading the switch, so the stored value decides
            // the new state: enabled becomes disabled with the switch unchecked, and the reverse.
            case R.id.setting1:
                if(LockSettings.isLockEnabled()){
                    lockSwitch.setChecked(false);

                    LockSettings.setLockEnabled(false);
                }
                else{
                    lockSwitch.setChecked(true);
                    LockSettings.setLockEnabled(true);
                }
                break;
            // Only one of the two marks is visible at a time: pin_lock shows chkPwdlock and hides
            // chkPinlock, and pattern_lock does the opposite.
            case R.id.setting3:
                LockSettings.setLockType("pin_lock");

                findViewById(R.id.chkPwdlock).setVisibility(View.VISIBLE);
                findViewById(R.id.chkPinlock).setVisibility(View.INVISIBLE);
                break;
            case R.id.setting4:
                LockSettings.setLockType("pattern_lock");

                findViewById(R.id.chkPwdlock).setVisibility(View.INVISIBLE);
                findViewById(R.id.chkPinlock).setVisibility(View.VISIBLE);
                break;
            case R.id.setting5:
                startActivity(new Intent(SettingActivity.this, ResetPINActivity.class));
                break;
            case R.id.setting6:
                startActivity(new Intent(SettingActivity.this, ResetPatternActivity.class));
                break;
            case R.id.btn_back:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;

        // matches treats its argument as a regular expression over the whole string. Any stored
        // type other than pin_lock, pattern_lock included, takes the else branch.
        if (LockSettings.getLockType().matches("pin_lock")) {
            findViewById(R.id.chkPwdlock).setVisibility(View.VISIBLE);
            findViewById(R.id.chkPinlock).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.chkPwdlock).setVisibility(View.INVISIBLE);
            findViewById(R.id.chkPinlock).setVisibility(View.VISIBLE);
        }


        lockSwitch = findViewById(R.id.mySwitch);
        if (LockSettings.isLockEnabled()) {
            lockSwitch.setChecked(true);
        }
        else{
            lockSwitch.setChecked(false);
        }

        // Like the setting1 row, this ignores isChecked and toggles from the stored flag, so
        // tapping the switch and tapping the row act the same way.
        lockSwitch.setOncheckListener(new Switch.OnCheckListener() {
            @Override
            public void onCheck(Switch switch1, boolean isChecked) {
                if(LockSettings.isLockEnabled()){
                    lockSwitch.setChecked(false);

                    LockSettings.setLockEnabled(false);
                }
                else{
                    lockSwitch.setChecked(true);

                    LockSettings.setLockEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
