/*
 * Uses the same two-part list, but folder records become AlbumItem rows and file records become
 * ContactItem rows, with each file's formatted size on the detail line. Row listeners are replaced
 * on every bind according to selectionMode. In selection mode, a file tap toggles its checkbox and
 * refreshes the select-all state. Otherwise a tap opens the file path through FileOpener, and a
 * long press vibrates and passes the item to onItemSelected. Folder taps toggle the folder's own
 * flag in selection mode and otherwise go to onItemClicked.
 */
package apps.brand.hidephotovideo.encript.files.adapter;

import android.content.Context;
import android.view.View;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.files.entity.AlbumItem;
import apps.brand.hidephotovideo.encript.files.entity.ContactItem;
import apps.brand.hidephotovideo.encript.files.util.FileOpener;

import java.util.List;

public class FolderFileAdapter extends SelectableAdapter {
    public FolderFileAdapter(Context context, AdapterCallback fileClickListener) {
        super(context, fileClickListener);
    }

    @Override
    protected void bindView(View view, int position) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        holder.icon.setImageBitmap(null);
        holder.title.setText("");
        Object item = getItem(position);
        if ((item instanceof ContactItem)) {
            final ContactItem contact = (ContactItem) item;
            holder.icon.setImageResource(R.drawable.audio_1);
            // The checkbox is set from the item before the branch; outside selection mode it is
            // then forced off and hidden.
            holder.checkBox.setChecked(contact.isSelected());
            holder.title.setText(contact.getName());
            holder.detail.setText(contact.formatSize());
            if (this.selectionMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.container.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v) {
                        contact.setSelected(!contact.isSelected());
                        holder.checkBox.setChecked(contact.isSelected());
                        FolderFileAdapter.this.updateSelectAll();
                    }
                });
                // Removing the long-press listener matters because the view may be a recycled row
                // that still carries one from a non-selection bind.
                holder.container.setOnLongClickListener(null);
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.checkBox.setChecked(false);
                holder.container.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v) {
                        FileOpener.getInstance().open(FolderFileAdapter.this.context, contact.getFilePath());
                    }
                });
                holder.container.setOnLongClickListener(new View.OnLongClickListener()
                {
                    public boolean onLongClick(View v) {
                        FolderFileAdapter.this.vibrate(FolderFileAdapter.this.context);
                        FolderFileAdapter.this.listener.onItemSelected(contact);
                        // Consumed, so no click follows on release.
                        return true;
                    }
                });
            }
        } else if ((item instanceof AlbumItem)) {
            final AlbumItem albumItem = (AlbumItem) item;
            holder.icon.setImageResource(R.drawable.folder);
            holder.title.setText(albumItem.getName());
            // Detail is cleared for folders because a recycled row may still show a file size.
            holder.detail.setText("");
            holder.checkBox.setVisibility(View.GONE);
            holder.container.setOnLongClickListener(null);
            holder.container.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (FolderFileAdapter.this.selectionMode) {
                        albumItem.setSelected(!albumItem.isSelected());
                    } else {
                        FolderFileAdapter.this.listener.onItemClicked(albumItem);
                    }
                }
            });
        }
    }

    @Override
    public void setData(List<?> folderRecords, List<?> fileRecords, int position) {
        // Folders fill the first positions and files follow; for example, 2 albums and 3 contacts
        // give a count of 5, and position 3 maps to the second contact.
        this.folders = AlbumItem.fromRecords((List) folderRecords);
        this.files = ContactItem.fromRecords(fileRecords);
        setPosition(position);
        notifyDataSetChanged();
    }
}
