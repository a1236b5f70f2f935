/*
 * Full-screen pager for hidden images that come in the launching intent as a parcelable list under
 * "list", opened at the index in "id". The recover and delete buttons each open a confirmation
 * dialog. On accept, the current page's image is removed from the adapter's list, the pager is
 * refreshed, and the image is handed to PhotoCounterService to restore or delete. Items are loaded
 * in onStart, so every start reads the intent again and replaces the list, and any earlier
 * removals are not kept. Tapping a photo shows or hides the title bar.
 */
package apps.brand.hidephotovideo.encript.files.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.data.HideImage;
import apps.brand.hidephotovideo.encript.files.entity.HideImageExt;
import apps.brand.hidephotovideo.encript.files.widget.HackyViewPager;
import apps.brand.hidephotovideo.encript.service.PhotoCounterService;
import apps.brand.hidephotovideo.encript.ui.BaseActivity;

import com.gc.materialdesign.widgets.Dialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPreViewActivity extends BaseActivity {
	private ViewPager pager;
	protected PhotoCounterService photoService;
	private PhotoPagerAdapter pagerAdapter;
	private View titleBar;

	private void showRecoverDialog() {
		// The dialog's title and message are each built by joining two string resources.
		Dialog dialog = new Dialog(this, getString(R.string.file_dialog_recovery) + getString(R.string.pic_preview), getString(R.string.pic_preview) + getString(R.string.file_dialog_recovery_missage));
		dialog.setOnAcceptButtonClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						recoverCurrent();
					}
				});
		dialog.addCancelButton(getString(R.string.lock_cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		dialog.getButtonAccept().setText(getString(R.string.lock_ok));
	}

	protected void showDeleteDialog() {
		Dialog dialog = new Dialog(this, getString(R.string.file_dialog_del) + getString(R.string.pic_preview), getString(R.string.pic_preview) + getString(R.string.file_dialog_del_missage));
		dialog.setOnAcceptButtonClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteCurrent();
					}
		});
		dialog.addCancelButton(getString(R.string.lock_cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		dialog.getButtonAccept().setText(getString(R.string.lock_ok));
	}

	protected void recoverCurrent() {
		// getItems returns the adapter's own list, so remove() below changes the adapter's data
		// directly. setItems then only has to trigger the refresh.
		List<HideImageExt> items = pagerAdapter.getItems();
		if (items != null && !items.isEmpty()) {
			int currentIndex = pager.getCurrentItem();
			HideImage item = items.remove(currentIndex);
			pagerAdapter.setItems(items);
			// Reusing the same index shows the image that moved into that slot. When the last
			// image was removed, ViewPager clamps the index: with 5 items at index 4, removal
			// leaves 4 items and setCurrentItem(4) lands on 3.
			pager.setCurrentItem(currentIndex);
			// The service call runs after the page is already gone from the UI.
			photoService.restoreImage(item);
		}
	}

	protected void deleteCurrent() {
		List<HideImageExt> items = pagerAdapter.getItems();
		if (items != null && !items.isEmpty()) {
			int currentIndex = pager.getCurrentItem();
			HideImage item = items.remove(currentIndex);
			pagerAdapter.setItems(items);
			pager.setCurrentItem(currentIndex);
			photoService.deleteImage(item);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				this.finish();
				break;
			case R.id.pic_hide_img_recovery:
				showRecoverDialog();
				break;
			case R.id.pic_hide_img_del:
				showDeleteDialog();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_preview_viewpager);
		// The view is cast to HackyViewPager but stored as a plain ViewPager.
		pager = (HackyViewPager) findViewById(R.id.file_preview_viewpager);
		titleBar = findViewById(R.id.viewpage_title);
		photoService = new PhotoCounterService(this);
		// The adapter starts with no items and shows zero pages until onStart supplies the list.
		pagerAdapter = new PhotoPagerAdapter(null);
		pager.setAdapter(pagerAdapter);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Intent intent = getIntent();
		ArrayList<HideImageExt> items = intent.getParcelableArrayListExtra("list");
		// -1 is the "no index given" default, and the pager is then left at its current page.
		int currentIndex = intent.getIntExtra("id", -1);
		pagerAdapter.setItems(items);
		if (currentIndex != -1) {
			pager.setCurrentItem(currentIndex);
		}
		// The title bar is made visible on every start, even if a tap hid it before.
		titleBar.setVisibility(View.VISIBLE);
	}

	class PhotoPagerAdapter extends PagerAdapter {
		private List<HideImageExt> items;
		protected final ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions displayOptions;

		public PhotoPagerAdapter(List<HideImageExt> items) {
			this.items = items;
			// Images are cached in memory only; disk caching is turned off for these files.
			displayOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(false)
					.build();
		}

		@Override
		public int getCount() {
			return items != null ? items.size() : 0;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes ViewPager destroy and rebuild every page on
			// notifyDataSetChanged. Without it, pages after a removed image would keep showing
			// their old photos.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return createPage(container, position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		public void setItems(List<HideImageExt> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		@Override
		public boolean isViewFromObject(View v, Object obj) {
			// instantiateItem returns the PhotoView itself as the page key, so a page matches only
			// its own view.
			return v == obj;
		}

		public View createPage(ViewGroup container, int position) {
			PhotoView pagerView = new PhotoView(container.getContext());
			if (items != null) {
				// The stored path is wrapped in the image loader's file scheme so it loads from
				// local storage.
				imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(items.get(position).getPath()), pagerView, displayOptions);
			}
			container.addView(pagerView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
			// The click listener and the view-tap listener below toggle the same title bar
			// visibility.
			pagerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    titleBar.setVisibility(titleBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				}
			});

			pagerView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    titleBar.setVisibility(titleBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                 }
            });
			return pagerView;
		}

		public List<HideImageExt> getItems() {
			return items;
		}
	}
}
