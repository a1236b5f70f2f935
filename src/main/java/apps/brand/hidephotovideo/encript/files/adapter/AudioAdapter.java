/*
 * Shows a flat list of PhotoItem entries as audio rows, each with a fixed audio icon, its name,
 * its detail text and a checkbox. Tapping a row flips that item's selection, and the base class
 * then reports whether any item is now selected.
 */
package apps.brand.hidephotovideo.encript.files.adapter;

import android.content.Context;
import android.view.View;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.files.entity.PhotoItem;

import java.util.List;

public class AudioAdapter extends SimpleSelectableAdapter {
    public AudioAdapter(Context context, SelectionListener selectionListener, List<?> items) {
        super(context, selectionListener, items);
    }

    @Override
    protected void bindView(View view, int position) {
        final ListViewHolder holder = (ListViewHolder) view.getTag();
        final PhotoItem photoItem = (PhotoItem) this.items.get(position);
        holder.item = photoItem;

        // Clearing the bitmap first drops any image left on a recycled row before the fixed icon
        // is set.
        holder.icon.setImageBitmap(null);
        holder.icon.setImageResource(R.drawable.audio_1);
        holder.title.setText(photoItem.getName());
        holder.detail.setText(photoItem.getDetail());

        holder.checkBox.setChecked(photoItem.isSelected());
        holder.container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                photoItem.setSelected(!photoItem.isSelected());
                holder.checkBox.setChecked(photoItem.isSelected());
                AudioAdapter.this.updateSelectAll();
            }
        });
    }

}
