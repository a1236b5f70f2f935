/*
 * On create it reuses the app list already held by AppLockApplication. When there is none, it
 * loads the launchable apps, sorts them by name and stores that list there. The adapter then sets
 * each entry's selected flag in place, so other screens see the choices without any result being
 * returned. The done button only finishes the screen.
 */
package apps.brand.hidephotovideo.encript.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.AppLockApplication;
import apps.brand.hidephotovideo.encript.data.AppEntry;
import apps.brand.hidephotovideo.encript.service.InstalledAppLoader;

import java.util.Collections;
import java.util.List;

/**
 * 选择应用: the launchable apps, each with a check box. The list (with the checked ones
 * selected) is kept in AppLockApplication's selected apps, which WifiLockEditActivity reads.
 * Extra "model_name" (the Wi-Fi name) is shown as the title.
 */
public class ChooseAppsActivity extends Activity {
	private List<AppEntry> apps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A list left from an earlier visit is reused as it is, keeping its check marks and not
		// picking up apps installed since.
		apps = AppLockApplication.getInstance().getSelectedApps();
		if (apps == null) {
			InstalledAppLoader loader = new InstalledAppLoader(this);
			loader.init();
			apps = loader.getApps();
			Collections.sort(apps, AppLockApplication.BY_NAME);
			// The list stored here is the same object the adapter edits, so later checks change
			// the shared list.
			AppLockApplication.getInstance().setSelectedApps(apps);
		}

		setContentView(R.layout.activity_choose_apps);
		String modelName = getIntent().getStringExtra("model_name");
		((TextView) findViewById(R.id.choose_apps_title)).setText(modelName != null ? modelName : "");
		((ListView) findViewById(R.id.choose_apps_list)).setAdapter(new AppsAdapter());
		findViewById(R.id.choose_apps_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private class AppsAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return apps.size();
		}

		@Override
		public Object getItem(int position) {
			return apps.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused only when it is already a CheckBox, which requires the item
			// layout's root to be one.
			CheckBox box = convertView instanceof CheckBox ? (CheckBox) convertView
					: (CheckBox) getLayoutInflater().inflate(R.layout.item_choose_app, parent, false);
			final AppEntry entry = apps.get(position);
			box.setText(entry.getName());
			box.setChecked(entry.isSelected());
			// The listener is replaced on every bind, so a recycled box updates the entry at its
			// new position rather than the old one.
			box.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					entry.setSelected(((CheckBox) v).isChecked());
				}
			});
			return box;
		}
	}
}
