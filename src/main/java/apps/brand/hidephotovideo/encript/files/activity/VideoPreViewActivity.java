/*
 * Picker that gets videos from HideVideoService.scanVideos, wraps each one as a SizedVideoItem in
 * HideFileAdapter2, and hides the selected ones into the current group. A select-all checkbox
 * selects or clears every item at once.
 */
package apps.brand.hidephotovideo.encript.files.activity;

import android.widget.AdapterView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.model.SizedVideoRecord;
import apps.brand.hidephotovideo.encript.files.adapter.HideFileAdapter2;
import apps.brand.hidephotovideo.encript.files.entity.SizedVideoItem;
import apps.brand.hidephotovideo.encript.service.HideVideoService;

import com.gc.materialdesign.views.CheckBox;

import java.util.List;

public class VideoPreViewActivity extends BasePreViewActivity {
	private HideVideoService videoService;
	private HideFileAdapter2 videoAdapter;

	@Override
	void initAdapter() {
		videoService = new HideVideoService(this);
        AdapterView gv = findViewById(R.id.hide_view_list);
        videoAdapter = new HideFileAdapter2(this, this, null);
        gv.setAdapter(videoAdapter);
        // The scan result is cast to SizedVideoRecord without a check before being wrapped for the
        // adapter.
        List<SizedVideoRecord> records = (List<SizedVideoRecord>) videoService.scanVideos();
        videoAdapter.setItems(SizedVideoItem.fromRecords(records));
	}

	@Override
	void initLayout() {
		setContentView(R.layout.activity_file_preview);
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		setTitleRes(R.string.video_preview_title_add);
		final CheckBox checkBox = findViewById(R.id.item_file_checkbox_all);
		checkBox.setOncheckListener(new CheckBox.OnCheckListener() {
			@Override
			public void onCheck(CheckBox checkBox, boolean newStatus) {
				videoAdapter.setAllSelected(newStatus);
			}
		});
	}

	@Override
	void hideSelected() {
		List<SizedVideoItem> items = (List<SizedVideoItem>) (List) videoAdapter.getSelectedItems();
		for (SizedVideoItem item : items) {
			// groupId from the base class is narrowed to int for the service call.
			videoService.hideVideo(item, (int) groupId);
		}
	}
}
