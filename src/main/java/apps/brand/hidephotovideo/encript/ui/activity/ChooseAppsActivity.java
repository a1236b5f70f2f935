package apps.brand.hidephotovideo.encript.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
		apps = AppLockApplication.getInstance().getSelectedApps();
		if (apps == null) {
			InstalledAppLoader loader = new InstalledAppLoader(this);
			loader.init();
			apps = loader.getApps();
			Collections.sort(apps, AppLockApplication.s);
			AppLockApplication.getInstance().setSelectedApps(apps);
		}

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setTextSize(20);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		title.setPadding(pad, pad, pad, pad);
		String modelName = getIntent().getStringExtra("model_name");
		title.setText(modelName != null ? modelName : "");
		root.addView(title);

		ListView listView = new ListView(this);
		listView.setAdapter(new AppsAdapter());
		root.addView(listView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

		Button done = new Button(this);
		done.setText(android.R.string.ok);
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		root.addView(done);
		setContentView(root);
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
			CheckBox box = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(ChooseAppsActivity.this);
			final AppEntry entry = apps.get(position);
			box.setText(entry.getName());
			box.setChecked(entry.isSelected());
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
