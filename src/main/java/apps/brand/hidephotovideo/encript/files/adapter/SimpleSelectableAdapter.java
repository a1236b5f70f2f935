/*
 * Base for single-list adapters whose items all implement SelectableAdapter.Selectable, with one
 * row per item backed by a cached ListViewHolder. Subclasses bind rows and may swap the row layout
 * through getItemLayout. Selection lives in the items themselves, and after each change the
 * SelectionListener is told whether any item is selected.
 */
package apps.brand.hidephotovideo.encript.files.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import apps.brand.hidephotovideo.R;

import com.gc.materialdesign.views.CheckBox;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleSelectableAdapter extends BaseAdapter {

    protected Context context;
    protected SelectionListener listener;
    /**
     * May be null, in which case getCount is 0 and getItem returns null, but the selection methods
     * iterate it without a check.
     */
    protected List<?> items;
    protected LayoutInflater inflater;

    public SimpleSelectableAdapter(Context context,
                                   SelectionListener listener, List<?> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void onDataUpdated() {

    }

    class ListViewHolder {
        ImageView icon;
        TextView title;
        TextView detail;
        CheckBox checkBox;
        View container;
        /**
         * The item last bound to this row, kept so listeners can read the current entry of a
         * recycled view.
         */
        Object item;
    }

    public interface SelectionListener {
        /**
         * Receives true from updateSelectAll whenever at least one item is selected, and the
         * requested value from setAllSelected.
         */
        void onSelectionChanged(boolean isAllSelected);
    }

    protected abstract void bindView(View view, int position);

    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setAllSelected(boolean selected) {
        // The cast is unchecked, so an item that is not Selectable fails with ClassCastException
        // only when the loop reaches it.
        for (SelectableAdapter.Selectable item : (List<SelectableAdapter.Selectable>)items) {
            item.setSelected(selected);
        }
        this.listener.onSelectionChanged(selected);
        notifyDataSetChanged();
    }

    protected void updateSelectAll() {
        // For example, items with flags false, true, false report true at the second item and
        // stop.
        for (SelectableAdapter.Selectable item : (List<SelectableAdapter.Selectable>)items) {
            if (item.isSelected()) {
                this.listener.onSelectionChanged(true);
                return;
            }
        }
        this.listener.onSelectionChanged(false);
    }

    public List<?> getSelectedItems() {
        List itemsSelected = new ArrayList();
        for (SelectableAdapter.Selectable item : (List<SelectableAdapter.Selectable>)items) {
            if (item.isSelected()) {
                itemsSelected.add(item);
            }
        }
        return itemsSelected;
    }

    protected int getItemLayout() {
        return R.layout.item_file_hide;
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.items != null ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent ignores the layout root's parameters; the holder is
            // built once per new row and reused through the view tag.
            convertView = this.inflater.inflate(getItemLayout(), null);
            ListViewHolder holder = new ListViewHolder();
            holder.icon = ((ImageView) convertView
                    .findViewById(R.id.img_pre_preview));
            holder.title = ((TextView) convertView
                    .findViewById(R.id.pre_preView_txt));
            holder.detail = ((TextView) convertView
                    .findViewById(R.id.tv_detail));
            holder.container = convertView
                    .findViewById(R.id.file_hide_layout_item);
            holder.checkBox = ((CheckBox) convertView
                    .findViewById(R.id.item_file_checkbox));
            convertView.setTag(holder);
        }
        bindView(convertView, position);
        return convertView;
    }
}
