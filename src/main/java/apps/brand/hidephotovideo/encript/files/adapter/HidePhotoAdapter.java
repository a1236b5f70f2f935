/*
 * Binds hidden images and folder entries into fixed-size grid cells using the shared ImageLoader.
 * setData wraps the records as DocumentItem folders and HideImageExt photos and stores the group
 * as the adapter position. getView inflates a cell with its PhotoHolder once and rebinds it on
 * reuse. In selection mode a tap toggles a photo's tick; otherwise a tap opens
 * PhotoPreViewActivity with the whole file list, and a long press starts selection through the
 * listener. clear stops the loader and drops it, and bindView takes it again if rows are bound
 * later.
 */
package apps.brand.hidephotovideo.encript.files.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.data.DocumentRecord;
import apps.brand.hidephotovideo.encript.data.HideImage;
import apps.brand.hidephotovideo.encript.files.activity.PhotoPreViewActivity;
import apps.brand.hidephotovideo.encript.files.entity.DocumentItem;
import apps.brand.hidephotovideo.encript.files.entity.HideImageExt;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds hidden images and their folders to a list view.
 */
@SuppressWarnings("rawtypes")
public class HidePhotoAdapter extends SelectableAdapter {

	/**
	 * Null after clear(), and bindView takes the instance again when needed.
	 */
	protected ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	private AbsListView.LayoutParams itemLayoutParams;

	public HidePhotoAdapter(Context context, AdapterCallback listener,
			int size) {
		super(context, listener);
		imageLoader = ImageLoader.getInstance();

		// One placeholder image covers loading, an empty path and a failure. Results are cached
		// both in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_picture)
				.showImageForEmptyUri(R.drawable.default_picture)
				.showImageOnFail(R.drawable.default_picture).cacheInMemory(true).cacheOnDisk(true).build();
		// Every cell is size by size pixels, with the size passed in by the caller.
		itemLayoutParams = new AbsListView.LayoutParams(size, size);
	}

	@Override
	protected void bindView(View v, final int position) {

		final PhotoHolder holder = (PhotoHolder) v.getTag();
		holder.imageView.setImageBitmap(null);

		final Object item = getItem(position);
		// The holder's data points at the bound item, so the recycled cell knows what it shows.
		holder.data = item;
		if (item instanceof HideImageExt) {
			final HideImageExt photo = (HideImageExt) item;
			// Taken again when clear() released it before this rebind.
			if (imageLoader == null) {
				imageLoader = ImageLoader.getInstance();
			}
			// Paths are wrapped with the file scheme so the loader reads them as local files.
			imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(photo.getPath()),
					holder.imageView, displayOptions);

			if (selectionMode) {
				holder.checkView.setVisibility(photo.isSelected() ? View.VISIBLE
						: View.GONE);

				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						photo.setSelected(!photo.isSelected());
						holder.checkView.setVisibility(photo.isSelected() ? View.VISIBLE
								: View.GONE);
						updateSelectAll();
					}
				});
				v.setOnLongClickListener(null);
			} else {
				holder.checkView.setVisibility(View.GONE);
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent intent = new Intent();
						intent.setClass(context,
								PhotoPreViewActivity.class);
						// The cast requires files to be an ArrayList of parcelable items. The
						// tapped adapter position goes along as "id".
						intent.putParcelableArrayListExtra("list",
								(ArrayList) files);
						intent.putExtra("id", position);

						context.startActivity(intent);
					}
				});
				v.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						vibrate(context);
						listener.onItemSelected(photo);
						// Consumed, so no click follows on release.
						return true;
					}
				});
			}
		} else if (item instanceof DocumentItem) {
			final DocumentItem folder = (DocumentItem) item;
			holder.checkView.setVisibility(View.GONE);
			holder.imageView.setImageResource(R.drawable.folder);
			// Folders never start selection through a long press.
			v.setOnLongClickListener(null);

			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (selectionMode) {
						boolean selected = !folder.isSelected();
						folder.setSelected(selected);
					} else if (listener != null) {
						listener.onItemClicked(folder);
					}
				}
			});
		}
	}

	@Override
	public void setData(List<?> folders, List<?> files, int groupId) {
		this.folders = DocumentItem.fromRecords((List<DocumentRecord>) folders);
		this.files = HideImageExt
				.fromRecords((List<HideImage>) files);
		setPosition(groupId);
		notifyDataSetChanged();
	}

	@Override
	public void clear() {
		// The base clear runs first, then the loader stops its pending loads and is released.
		super.clear();
		if (imageLoader != null) {
			imageLoader.stop();
			imageLoader = null;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = inflater.inflate(R.layout.item_file_hide_pic, null);
			PhotoHolder holder = new PhotoHolder();
			holder.picView = v.findViewById(R.id.item_file_pic);
			holder.checkView = v.findViewById(R.id.item_file_ok);
			holder.imageView = (ImageView) v
					.findViewById(R.id.img_pre_preview);
			v.setTag(holder);
			// The layout params are set only at inflation, and reused cells keep them.
			v.setLayoutParams(itemLayoutParams);
		}
		bindView(v, position);
		return v;
	}

	class PhotoHolder {
		ImageView imageView;
		View picView;
		View checkView;
		Object data;
	}
}
