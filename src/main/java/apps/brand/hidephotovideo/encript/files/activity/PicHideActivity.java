/*
 * Shows hidden images and image groups for one group id in a grid, with a banner ad and a
 * preloaded interstitial ad. initLayout sets the layout, loads both ads, binds views and then
 * computes the grid cell size. cellSize must be set before initViews builds HidePhotoAdapter with
 * it, otherwise the adapter gets 0. loadGroup and onItemClicked follow the same group-reload flow
 * as the other hide screens. openPreview shows the interstitial first when it has loaded and
 * starts PicPreViewActivity only after the ad is closed; otherwise it starts the preview right
 * away.
 */
package apps.brand.hidephotovideo.encript.files.activity;

import android.content.Intent;
import android.widget.AdapterView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.data.DocumentRecord;
import apps.brand.hidephotovideo.encript.data.HideImage;
import apps.brand.hidephotovideo.encript.files.adapter.HidePhotoAdapter;
import apps.brand.hidephotovideo.encript.files.adapter.SelectableAdapter;
import apps.brand.hidephotovideo.encript.files.entity.HideImageExt;
import apps.brand.hidephotovideo.encript.files.widget.BGridView;
import apps.brand.hidephotovideo.encript.service.PhotoCounterService;
import apps.brand.hidephotovideo.encript.service.PicLoader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class PicHideActivity extends BaseHideActivity implements SelectableAdapter.AdapterCallback {
	private AdView bannerAd;
	private InterstitialAd interstitialAd;

    protected PicLoader picLoader;
	protected PhotoCounterService picService;
	/**
	 * Cell size returned by fitColumns; 0 until computeColumns runs.
	 */
	private int cellSize;

	// Sizes the grid to the screen
	private void computeColumns() {
		BGridView gv = findViewById(R.id.hide_view_list);
		cellSize = gv.fitColumns(getWindowManager(), 4, 4);
	}

	// Preloads the interstitial ad
	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.inst_placement));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	@Override
	protected void initLayout() {
		// Unlike the file and video screens, this does not call super.initLayout. It sets the
		// layout and calls bindViews itself, and tipsText below depends on that binding.
		setContentView(R.layout.activity_file_hide_group);

		bannerAd = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();

		bannerAd.loadAd(adRequest);

		loadInterstitialAd();
		bindViews();

		setTitleIds(R.string.pic_preview_title, R.string.pic_preview_title_edit);
		computeColumns();
		tipsText.setText(R.string.file_hide_txt_add_pic);
		itemNameRes = R.string.pic_preview;
	}

	@Override
	protected void loadGroup(int groupId) {
		List<DocumentRecord> groups = picLoader.getGroups(groupId);
		List<HideImage> listImages = picService.getHiddenImages(groupId);
		adapter.setData(groups, listImages, groupId);
		updateEmptyTips(groups, listImages);
	}

	@Override
	public void onItemClicked(Object group) {
		DocumentRecord file = (DocumentRecord)group;
		loadGroup(file != null ? file.getId().intValue() : -1);
	}

	@Override
	void initViews() {
		AdapterView gv = findViewById(R.id.hide_view_list);
		picLoader = new PicLoader(this);
		picService = new PhotoCounterService(this);
		adapter = new HidePhotoAdapter(this, this, cellSize);
		gv.setAdapter(adapter);
	}

	@Override
	public void openPreview() {
		if (interstitialAd.isLoaded()) {
			// The listener is attached when the ad is about to be shown, so the preview launch
			// waits for the user to close the ad.
			interstitialAd.setAdListener(new AdListener() {
			@Override
				public void onAdClosed() {
					Intent intent = new Intent(PicHideActivity.this, PicPreViewActivity.class);
					// The adapter position is read when the ad closes, not when the preview was
					// requested.
					intent.putExtra("beyondGroupId", adapter.getPosition());
					startActivity(intent);
				}
			});
			interstitialAd.show();
		} else {
			Intent intent = new Intent(this, PicPreViewActivity.class);
			intent.putExtra("beyondGroupId", adapter.getPosition());
			startActivity(intent);
		}

	}

	@Override
	protected void  deleteSelected() {
		// The selection goes through a raw List cast, and elements are checked only as the loop
		// reads them.
		List<HideImageExt> items = (List<HideImageExt>) (List) adapter.getSelectedItems();
		for (HideImageExt item : items) {
			// Delete hands each image straight to the service; there is no restore step first, as
			// there is on the file screen.
			picService.deleteImage(item);
		}
	}

	@Override
	protected void  recoverSelected() {
		List<HideImageExt> items = (List<HideImageExt>) (List) adapter.getSelectedItems();
		for (HideImageExt item : items) {
			picService.restoreImage(item);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
