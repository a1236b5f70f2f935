/*
 * Binds a flat list of MediaFileItem images into fixed-size grid cells that can always be
 * selected, using SimpleSelectableAdapter. getView inflates a cell and its PhotoGridHolder once.
 * bindView then loads the file through the shared ImageLoader, shows the tick from the item's
 * flag, and on a tap toggles selection and calls updateSelectAll. onDataUpdated stops and drops
 * the loader, and the next bind takes it again.
 */
package apps.brand.hidephotovideo.encript.files.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.files.entity.MediaFileItem;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

/**
 * Adapter that binds selectable image thumbnails to a grid<br>
 * {@link MediaFileItem}<br>
 * {@link SimpleSelectableAdapter}
 * 
 *
 */
public class HidePhotoGridAdapter extends SimpleSelectableAdapter {

	/**
	 * Null after onDataUpdated, and bindView takes the instance again.
	 */
	protected ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	private AbsListView.LayoutParams itemLayoutParams;

	public HidePhotoGridAdapter(Context context, SelectionListener listener,
			List<?> items, int size) {
		super(context, listener, items);
		imageLoader = ImageLoader.getInstance();

		// One placeholder image covers loading, an empty path and a failure, with caching in
		// memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_picture)
				.showImageForEmptyUri(R.drawable.default_picture)
				.showImageOnFail(R.drawable.default_picture).cacheInMemory(true).cacheOnDisk(true).build();
		// Every cell is size by size pixels, with the size passed in by the caller.
		itemLayoutParams = new AbsListView.LayoutParams(size, size);
	}

	@Override
	public void onDataUpdated() {
		if (imageLoader != null) {
			imageLoader.stop();
			imageLoader = null;
		}
	}

	@Override
	protected void bindView(View v, int position) {
		final PhotoGridHolder holder = (PhotoGridHolder) v.getTag();
		final MediaFileItem item = (MediaFileItem) getItem(position);

		holder.imageView.setImageBitmap(null);

		final MediaFileItem media = (MediaFileItem) getItem(position);
		holder.data = media;
		// The tick is set from the item's flag on every bind, so a recycled cell shows its new
		// item's state.
		holder.checkView.setVisibility(media.isSelected() ? View.VISIBLE
				: View.GONE);
		// Taken again when onDataUpdated released it before this rebind.
		if (imageLoader == null) {
			imageLoader = ImageLoader.getInstance();
		}
		// The file path is wrapped with the file scheme so the loader reads it from local storage.
		imageLoader.displayImage(
				ImageDownloader.Scheme.FILE.wrap(item.getPath()),
				holder.imageView, displayOptions);
		// The tap is caught on the inner picture view, and a fresh listener ties it to the cell's
		// current item.
		holder.picView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				media.setSelected(!media.isSelected());
				holder.checkView.setVisibility(media.isSelected() ? View.VISIBLE
						: View.GONE);
				updateSelectAll();
			}
		});
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = inflater.inflate(R.layout.item_file_hide_pic, null);
			PhotoGridHolder holder = new PhotoGridHolder();

			holder.checkView = v.findViewById(R.id.item_file_ok);

			holder.imageView = (ImageView) v
					.findViewById(R.id.img_pre_preview);
			holder.picView = v.findViewById(R.id.item_file_pic);

			v.setTag(holder);
			// The layout params are set only at inflation, and reused cells keep them.
			v.setLayoutParams(itemLayoutParams);
		}
		bindView(v, position);

		return v;
	}

	class PhotoGridHolder {
		ImageView imageView;
		View picView;
		View checkView;
		Object data;
	}

}
