/*
 * Shows one directory level of FolderItem entries, sorted, with its own row layout and a file or
 * folder icon chosen from the node type. Folders show no checkbox, and a tap passes the node to
 * onFileClicked for navigation. Files toggle their selection and refresh the select-all state.
 * Select-all only changes file entries, so folders are never set by it.
 */
package apps.brand.hidephotovideo.encript.files.adapter;

import android.content.Context;
import android.view.View;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.files.entity.FolderItem;
import apps.brand.hidephotovideo.encript.model.FileNode;

import java.util.Collections;
import java.util.List;

public class HideFileAdapter extends SimpleSelectableAdapter {

    /**
     * Adds folder navigation to the selection callback; the same object receives both kinds of
     * call.
     */
    public interface FileClickListener extends SelectionListener {
        void onFileClicked(FileNode file);
    }

    private FileClickListener fileClickListener;

    public HideFileAdapter(Context context, FileClickListener listener,
            List<?> items) {
        super(context, listener, items);
        this.fileClickListener = listener;
    }

    @Override
    protected void bindView(final View view, int position) {

        final ListViewHolder holder = (ListViewHolder) view.getTag();
        final FolderItem file = (FolderItem) this.items.get(position);

        holder.item = getItem(position);
        FileNode node = (FileNode) holder.item;

        holder.item = file;
        if (node.getType() == FileNode.TYPE_FILE) {
            holder.icon.setImageResource(R.drawable.file_1);
        } else {
            holder.icon.setImageResource(R.drawable.folder);

        }

        holder.title.setText(node.getName());
        holder.checkBox.setChecked(file.isSelected());

        if (file.getType() == FileNode.TYPE_FOLDER) {// Folder
            holder.checkBox.setVisibility(View.GONE);
            holder.container.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The holder is read from the view at tap time, so the node passed is whatever
                    // this row was last bound to, not a value captured at an earlier bind.
                    ListViewHolder clickedHolder = (ListViewHolder) view
                            .getTag();
                    fileClickListener
                            .onFileClicked((FileNode) clickedHolder.item);
                }
            });

        } else {// file
            
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.container.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    file.setSelected(!file.isSelected());
                    holder.checkBox.setChecked(file.isSelected());
                    updateSelectAll();

                }
            });
        }

    }

    @Override
    public void setItems(List<?> items) {
        // The list passed in is sorted in place, so the caller's own list is reordered, and its
        // elements must be mutually comparable or the sort throws ClassCastException.
        Collections.sort((List) items);
        super.setItems(items);
    }

    @Override
    public void setAllSelected(boolean selected) {
        for (FolderItem file : (List<FolderItem>) items) {
            if (file.getType() == FileNode.TYPE_FILE) {
                file.setSelected(selected);
            }
        }
        this.listener.onSelectionChanged(selected);
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_file_hide2;
    }
}
