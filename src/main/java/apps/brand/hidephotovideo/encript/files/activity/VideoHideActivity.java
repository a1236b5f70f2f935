/*
 * Shows the hidden videos and video groups for one group id and applies delete or recover actions
 * to the current selection. initViews creates VideoLoader, HideVideoService and HideAudioAdapter,
 * and loadGroup needs them to exist before it runs. loadGroup gets the groups as AudioRecord
 * values and the videos from getVideosByType, passes both lists to the adapter, and updates the
 * empty-state tip. A group click reloads for that group's id. openPreview starts
 * VideoPreViewActivity with the adapter position under "beyondGroupId".
 */
package apps.brand.hidephotovideo.encript.files.activity;

import android.content.Intent;
import android.widget.AdapterView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.data.AudioRecord;
import apps.brand.hidephotovideo.encript.data.HideVideo;
import apps.brand.hidephotovideo.encript.files.adapter.HideAudioAdapter;
import apps.brand.hidephotovideo.encript.files.adapter.SelectableAdapter;
import apps.brand.hidephotovideo.encript.files.entity.VideoItem;
import apps.brand.hidephotovideo.encript.service.HideVideoService;
import apps.brand.hidephotovideo.encript.service.VideoLoader;

import java.util.List;

public class VideoHideActivity extends BaseHideActivity implements SelectableAdapter.AdapterCallback {
    protected VideoLoader videoLoader;
	protected HideVideoService videoService;

	@Override
	protected void initLayout() {
		super.initLayout();
		setTitleIds(R.string.video_preview_title, R.string.video_preview_title_edit);
		tipsText.setText(R.string.file_hide_txt_add_video);
		itemNameRes = R.string.video_preview;
	}

	@Override
	protected void loadGroup(int groupId) {
		List<AudioRecord> groups = videoLoader.getGroups(groupId);
		List<HideVideo> list = videoService.getVideosByType(groupId);
		adapter.setData(groups, list, groupId);
		updateEmptyTips(groups, list);
	}

	@Override
	public void onItemClicked(Object group) {
		AudioRecord file = (AudioRecord)group;
		// A null group reloads with id -1; otherwise the Long id is narrowed to int.
		loadGroup(file != null ? file.getId().intValue() : -1);
	}

	@Override
	void initViews() {
		AdapterView gv = findViewById(R.id.hide_view_list);
        videoLoader = new VideoLoader(this);
		videoService = new HideVideoService(this);
		adapter = new HideAudioAdapter(this, this);
		gv.setAdapter(adapter);
	}

	@Override
	public void openPreview() {
		Intent intent = new Intent(this, VideoPreViewActivity.class);
		intent.putExtra("beyondGroupId", adapter.getPosition());
		startActivity(intent);
	}

	@Override
	protected void  deleteSelected() {
		// The raw List cast leaves element types unchecked until each VideoItem is read in the
		// loop.
		List<VideoItem> items = (List<VideoItem>) (List) adapter.getSelectedItems();
		for (VideoItem item : items) {
			// Delete and recover each make one service call per selected item, with no restore
			// before the delete.
			videoService.deleteVideo(item);
		}
	}

	@Override
	protected void  recoverSelected() {
		List<VideoItem> items = (List<VideoItem>) (List) adapter.getSelectedItems();
		for (VideoItem item : items) {
			videoService.restoreVideo(item);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
