/*
 * Builds a new Wi-Fi lock from three inputs: a lock name, one configured network SSID and a set of
 * apps. The wheel lists only configured SSIDs that no stored lock already uses, and the user picks
 * one of them. Apps are chosen in ChooseAppsActivity and come back through the application-wide
 * selection list, which onCreate clears and onResume reads again to show the count. The done
 * button stores a WIFILockEntity and then one WifiLockInfo per selected app, but only when at
 * least one app is selected.
 */
package apps.brand.hidephotovideo.encript.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.AppLockApplication;
import apps.brand.hidephotovideo.encript.data.AppEntry;
import apps.brand.hidephotovideo.encript.data.WIFILockEntity;
import apps.brand.hidephotovideo.encript.data.WifiLockInfo;
import apps.brand.hidephotovideo.encript.service.WifiLockInfoService;
import apps.brand.hidephotovideo.encript.service.WifiLockManagerService;
import apps.brand.hidephotovideo.encript.ui.BaseActivity;
import apps.brand.hidephotovideo.encript.util.Logger;
import apps.brand.hidephotovideo.encript.util.ToastUtil;
import apps.brand.hidephotovideo.encript.widget.OnWheelChangedListener;
import apps.brand.hidephotovideo.encript.widget.OnWheelScrollListener;
import apps.brand.hidephotovideo.encript.widget.OnWheelStateListener;
import apps.brand.hidephotovideo.encript.widget.WheelView;
import apps.brand.hidephotovideo.encript.widget.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建WIFI锁增加和编辑
 */
public class WifiLockEditActivity extends BaseActivity {
	private EditText lockNameInput;
    private TextView appCountView;
    int selectedAppCount;
    private List<AppEntry> appEntries;
	private WifiLockEditActivity activity;
	private WheelView wifiWheel;


	private String[] wifiNames;
    private WifiLockManagerService wifiLockService;

	/**
	 * 从所有可用的WIFI中，除去已经设置的WIFI，每个WIFI锁只能设置一个
	 * @param wifi
	 */private List<String> filterAvailableWifi(
			List<String> wifi) {
		// An SSID is kept only if no stored manager has an equal SSID. For example, configured [A,
		// B] with a lock on B yields [A]. Duplicates in the input stay duplicated.
		List<String> available = new ArrayList<String>();
		List<WIFILockEntity> managers = wifiLockService.getAllManagers();
		for (String string : wifi) {
			boolean isFree = true;
			for (WIFILockEntity wifiLockEntity : managers) {
				if(wifiLockEntity.getSsid().equals(string))
					isFree = false;
			}
			if(isFree)
				available.add(string);
		}
		return available;
	}

	@Override
	public void onClickEvent(View v) {

		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_done:
			// The count comes from the last refreshAppCount run, so a fresh screen with nothing
			// chosen shows the toast instead of saving.
			if (selectedAppCount != 0) {
				saveWifiLock();
				finish();
			} else {
				ToastUtil.show(R.string.lock_done_none);
			}

			break;
		case R.id.btn_enter_app:
			Intent intent = new Intent(activity, ChooseAppsActivity.class);
			intent.putExtra("app_list_flag", 2);
            // The name is read from wifiNames by the wheel's current index, which holds because
            // the wheel's adapter is built on this same array.
            intent.putExtra("model_name", wifiNames[wifiWheel.getCurrentItem()]);
			startActivity(intent);
			break;
		}
		super.onClickEvent(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifilock_edit);
		activity =this;
		wifiLockService = new WifiLockManagerService(activity);
		lockNameInput = findViewById(R.id.et_lockname);
		appCountView = findViewById(R.id.tv_app_num);
		setupWheel();
        // Clearing the shared selection keeps apps chosen on an earlier screen out of this lock,
        // so the first onResume shows a count of zero.
        AppLockApplication.getInstance().setSelectedApps(null);

	}

	@Override
	protected void onResume() {
        // This runs after onCreate and again on return from ChooseAppsActivity, so the count
        // reflects what the user just picked.
        refreshAppCount();
        super.onResume();
	}

    private void refreshAppCount() {
        // Only entries flagged selected count. A null list, as after onCreate, leaves the count at
        // zero.
        selectedAppCount = 0;
        appEntries = AppLockApplication.getInstance().getSelectedApps();
        if (appEntries != null) {
            for (AppEntry appEntry : appEntries) {
                if (appEntry.isSelected()) {
                    selectedAppCount++;
                }
            }
        }
        String appName = String.format(getResources().getString(
                        R.string.time_edit_apps), selectedAppCount);
        appCountView.setText(appName);
    }

	private void bindWheel(WheelView wheelView, String label) {
		wheelView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheelView, int oldValue, int newValue) {
				// 列表改变
			}
		});
	}


	private void setupWheel() {
		List<String> wifi = null;
		// Any exception from reading or filtering the SSIDs is swallowed, and the screen then
		// behaves as if no SSID were available.
		try {
			wifi = filterAvailableWifi(wifiLockService
					.getConfiguredSsids());
		} catch (Exception e) {
		}
		if(wifi == null)
			wifi = new ArrayList<String>();
		// finish() does not return from this method, so the wheel is still built, on an empty
		// array, before the activity closes.
		if(wifi.size() == 0){
			finish();
		}
		wifiNames = new String[wifi.size()];
		int i = 0;
		for (String string : wifi) {
			wifiNames[i] = string;
			i++;
		}
		// 1.获取视图
		wifiWheel = findViewById(R.id.wv_wifi);
		// 2.设置视图的adapter
		ArrayWheelAdapter<String> wheelAdapter = new ArrayWheelAdapter<String>(
				activity, this.wifiNames);
		wheelAdapter.setItemResource(R.layout.item_wheel_wifi);
		wheelAdapter.setItemTextResource(R.id.tv_text); // 关键代码
		wifiWheel.setViewAdapter(wheelAdapter);
		// 设置列表是否可以循环展现
		wifiWheel.setCyclic(true);
		// 3.给视图添加改变监听
		bindWheel(wifiWheel, "hour");
		// 4.添加选择变化的监听
		OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheelView, int oldValue, int newValue) {
				Logger.debug("demo3", "get:" + wheelView.getCurrentItem());

			}
		};
		wifiWheel.addChangingListener(onWheelChangedListener);
		// Scrolling to an index moves the current item there with animation, so getCurrentItem
		// follows the wheel position.
		OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
			@Override
			public void onScrolled(WheelView wheelView, int index) {
				wheelView.setCurrentItem(index, true);

			}
		};
		wifiWheel.addScrollListener(scrollListener);
		// 滚动状态监听
		OnWheelStateListener stateListener = new OnWheelStateListener() {

			@Override
			public void onScrollingStarted(WheelView wheelView) {
			}

			@Override
			public void onScrollingFinished(WheelView wheelView) {

			}
		};
		wifiWheel.addStateListener(stateListener);
	}



	/**
	 * 保存一个锁对象
	 */
	private void saveWifiLock() {
		/**要保存的锁对象的属性：名称、WIFI、app*/
		String lockName;
		// A null text stores the lock with an empty name.
		if(this.lockNameInput.getText() != null)
			 lockName = lockNameInput.getText().toString();
		else
			lockName="";
		String modelName = wifiNames[wifiWheel.getCurrentItem()];
		// 1.保存锁基本信息
		WIFILockEntity lockEntity = new WIFILockEntity();
		lockEntity.setEnabled(true);
		lockEntity.setLockName(lockName);
		lockEntity.setSsid(modelName);
		WifiLockInfoService lockDao = new WifiLockInfoService(activity);
		// addManager returns the new row id. App rows are written only for a positive id and a
		// non-null selection list.
		long lockId = wifiLockService.addManager(lockEntity);
		// 2.保存锁对应的app信息
		if (lockId > 0 && appEntries != null) {
			lockEntity.setId(lockId);
			// Existing rows for this id are removed before inserting, so the lock ends up with
			// exactly the currently selected apps.
			lockDao.removeLockInfosForManager(lockEntity);
			for (AppEntry appEntry : appEntries) {
				if (appEntry.isSelected()) {
					// The lock id is stored in its string form, with a null first argument.
					lockDao.saveLockInfo(new WifiLockInfo(null, lockId + "", appEntry.getPackageName()));
				}
			}
		}
	}
}
