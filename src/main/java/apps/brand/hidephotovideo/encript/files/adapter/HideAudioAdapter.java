/*
 * Binds a group's folders and files into list rows for the audio hide screen. setData wraps the
 * raw records as AudioItem folders and VideoItem files and stores the group as the adapter
 * position. bindView chooses each row's behaviour by item type and by selectionMode. In selection
 * mode a file row toggles its checkbox and refreshes select-all; otherwise a tap opens the file
 * and a long press hands it to the listener to start selection. A folder row toggles its flag in
 * selection mode, or else reports the click to the listener.
 */
package apps.brand.hidephotovideo.encript.files.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.data.HideVideo;
import apps.brand.hidephotovideo.encript.files.entity.AudioItem;
import apps.brand.hidephotovideo.encript.files.entity.VideoItem;
import apps.brand.hidephotovideo.encript.files.util.BitmapRounder;
import apps.brand.hidephotovideo.encript.files.util.FileOpener;
import apps.brand.hidephotovideo.encript.service.HideVideoService;

import java.util.List;

public class HideAudioAdapter extends SelectableAdapter {

	public HideAudioAdapter(Context context, AdapterCallback listener) {
		super(context, listener);
	}

	@Override
	protected void bindView(View v, int position) {
		final ViewHolder holder = (ViewHolder) v.getTag();
		// Rows are recycled, so the icon and title are cleared before rebinding to avoid showing
		// the previous item.
		holder.icon.setImageBitmap(null);
		holder.title.setText("");

		Object item = getItem(position);
		if (item instanceof VideoItem) {
			final VideoItem video = (VideoItem) item;

			// The thumbnail is built on every bind at the 96 by 96 micro size. A null result falls
			// back to a static icon.
			Bitmap bitmap = HideVideoService.createVideoThumbnail(
					video.getPath(), 96, 96, MediaStore.Video.Thumbnails.MICRO_KIND);
			if (bitmap != null) {
				bitmap = BitmapRounder.round(bitmap);
				holder.icon.setImageBitmap(bitmap);
			} else {
				holder.icon.setImageResource(R.drawable.avi_1);
			}
			holder.checkBox.setChecked(video.isSelected());
			holder.title.setText(video.getName());
			holder.detail.setText(video.formatSize());
			
			if (selectionMode) {
				holder.checkBox.setVisibility(View.VISIBLE);
				// A new listener on each bind ties the recycled row to the item it now shows.
				holder.container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						video.setSelected(!video.isSelected());
						holder.checkBox.setChecked(video.isSelected());
						updateSelectAll();
					}
				});
				// The long press is removed in selection mode so that a recycled row cannot
				// restart selection.
				holder.container.setOnLongClickListener(null);
			} else {
				holder.checkBox.setVisibility(View.GONE);
				// Shown unchecked outside selection mode, even if the item still carries its
				// selected flag.
				holder.checkBox.setChecked(false);
				holder.container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FileOpener.getInstance().open(context, video.getPath());
					}
				});
				holder.container.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						vibrate(context);
						listener.onItemSelected(video);
						// Consumed, so no click follows on release.
						return true;
					}
				});
			}

		} else if (item instanceof AudioItem) {
			final AudioItem folder = (AudioItem) item;
			holder.icon.setImageResource(R.drawable.folder);
			holder.title.setText(folder.getName());
			holder.detail.setText("");
			holder.checkBox.setVisibility(View.GONE);
			holder.container.setOnLongClickListener(null);

			holder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (selectionMode) {
						// Only the folder's flag flips. No checkbox is shown and select-all is not
						// updated.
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
		// The raw casts rely on the caller passing folder records that AudioItem accepts and
		// HideVideo file records.
		this.folders = AudioItem.fromRecords((List) folders);
		this.files = VideoItem.fromRecords((List<HideVideo>) files);
		// The group id becomes the position that reloadGroup and openPreview read back.
		setPosition(groupId);
		notifyDataSetChanged();
	}

}
