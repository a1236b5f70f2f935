/*
 * Lists folder records as SecretItem rows followed by file records as BackupItem rows, using the
 * folders-then-files indexing of SelectableAdapter. Outside selection mode, a file tap opens the
 * file through FileOpener, and a long press vibrates and hands the item to onItemSelected. In
 * selection mode, a file tap toggles the file's checkbox instead. Folder taps go to onItemClicked
 * unless selection mode is on.
 */
package apps.brand.hidephotovideo.encript.files.adapter;

import android.content.Context;
import android.view.View;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.files.entity.BackupItem;
import apps.brand.hidephotovideo.encript.files.entity.SecretItem;
import apps.brand.hidephotovideo.encript.files.util.FileOpener;

import java.util.List;

public class DocumentAdapter extends SelectableAdapter {
	public DocumentAdapter(Context context, AdapterCallback listener) {
		super(context, listener);
	}

	@Override
	protected void bindView(View view, int position) {
		final ViewHolder holder = (ViewHolder) view.getTag();
		// Rows are recycled, so the icon and title are reset before either branch fills them; a
		// row whose item is neither type stays blank.
		holder.icon.setImageBitmap(null);
		holder.title.setText("");
		Object item = getItem(position);
		if ((item instanceof BackupItem)) {
			final BackupItem backupItem = (BackupItem) item;
			holder.icon.setImageResource(R.drawable.file_1);
			holder.title.setText(backupItem.getName());
			if (this.selectionMode) {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.checkBox.setChecked(backupItem.isSelected());
				holder.container.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						backupItem.setSelected(!backupItem.isSelected());
						holder.checkBox.setChecked(backupItem.isSelected());
						DocumentAdapter.this.updateSelectAll();
					}
				});
				// Dropping the long-press listener keeps a recycled row from calling
				// onItemSelected again while selection mode is already on.
				holder.container.setOnLongClickListener(null);
			} else {
				holder.checkBox.setVisibility(View.GONE);
				holder.checkBox.setChecked(false);
				holder.container.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						FileOpener.getInstance().open(context, backupItem.getResourcePath());
					}
				});
				holder.container
						.setOnLongClickListener(new View.OnLongClickListener() {
							public boolean onLongClick(View v) {
								DocumentAdapter.this.vibrate(context);
								DocumentAdapter.this.listener
										.onItemSelected(backupItem);
								// Consumed, so no click follows on release.
								return true;
							}
						});
			}
		} else if ((item instanceof SecretItem)) {
			final SecretItem secretItem = (SecretItem) item;
			holder.icon.setImageResource(R.drawable.folder);
			holder.title.setText(secretItem.getName());
			holder.checkBox.setVisibility(View.GONE);
			// Folders never take a long press, even when the row was last bound to a file.
			holder.container.setOnLongClickListener(null);
			holder.container.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if (DocumentAdapter.this.selectionMode) {
						holder.checkBox.setVisibility(View.VISIBLE);
						secretItem.setSelected(!secretItem.isSelected());
						
					} else {
						holder.checkBox.setVisibility(View.GONE);
						if (listener != null) {
							listener.onItemClicked(secretItem);
						}
						
					}
				}
			});
		}
	}

	@Override
	public void setData(List<?> folderRecords, List<?> fileRecords, int position) {
		// Folder records become SecretItem and file records become BackupItem, and position is
		// stored in the shared SelectionState before the list is redrawn.
		this.folders = SecretItem.fromRecords((List) folderRecords);
		this.files = BackupItem.fromRecords(fileRecords);
		setPosition(position);
		notifyDataSetChanged();
	}
}
