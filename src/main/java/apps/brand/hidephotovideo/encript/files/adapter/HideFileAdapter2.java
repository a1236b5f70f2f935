/*
 * Binds a flat list of SizedVideoItem videos into list rows that can always be selected, building
 * on SimpleSelectableAdapter. Each bind builds a rounded 96 by 96 thumbnail, or falls back to a
 * static icon, and fills the name, detail and checkbox from the item. A tap anywhere on the row
 * toggles the item's selection and calls updateSelectAll.
 */
package apps.brand.hidephotovideo.encript.files.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.files.entity.SizedVideoItem;
import apps.brand.hidephotovideo.encript.files.util.BitmapRounder;
import apps.brand.hidephotovideo.encript.service.HideVideoService;

import java.util.List;

/**
 * Adapter that bind Video to ListView<br>
 * {@link SizedVideoItem}<br>
 * {@link SimpleSelectableAdapter}
 * 
 *
 */
public class HideFileAdapter2 extends SimpleSelectableAdapter {
	public HideFileAdapter2(Context context, SelectionListener listener,
			List<?> items) {
		super(context, listener, items);
	}

	@Override
	protected void bindView(View v, int position) {
		final ListViewHolder holder = (ListViewHolder) v.getTag();
		// Every element of items must be a SizedVideoItem, or this cast throws.
		final SizedVideoItem video = (SizedVideoItem) items.get(position);
		// Records which item the recycled row now shows.
		holder.item = video;
		holder.icon.setImageBitmap(null);
		
		Bitmap bitmap = HideVideoService.createVideoThumbnail(
				video.getPath(), 96, 96, MediaStore.Video.Thumbnails.MICRO_KIND);
		if (bitmap != null) {
			bitmap = BitmapRounder.round(bitmap);
			holder.icon.setImageBitmap(bitmap);
		} else {
			holder.icon.setImageResource(R.drawable.avi_1);
		}
		
		holder.title.setText(video.getName());
		holder.detail.setText(video.getDetail());
		// The checkbox is set from the item's flag so that a reused row does not keep the previous
		// item's state.
		holder.checkBox.setChecked(video.isSelected());

		// A fresh listener on each bind keeps the toggle tied to the row's current item.
		holder.container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				video.setSelected(!video.isSelected());
				holder.checkBox.setChecked(video.isSelected());
				updateSelectAll();
			}
		});
	}

}
