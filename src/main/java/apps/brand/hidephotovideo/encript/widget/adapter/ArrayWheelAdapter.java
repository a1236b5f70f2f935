/*
 * Builds a new item view on every getItem call, so each WheelView rebuild gets fresh views;
 * getItemText turns the array element into its text.
 */
package apps.brand.hidephotovideo.encript.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel items from an array: each item is the item layout (setItemResource) with the item's
 * text in its TextView setItemTextResource; without a layout, a plain TextView.
 */
public class ArrayWheelAdapter<T> {
    private final Context context;
    private final T[] items;
    private int itemResource = 0;
    private int itemTextResource = 0;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public int getItemsCount() {
        // A null array counts as empty, so WheelView shows nothing instead of failing.
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        T item = items[index];
        // Null elements show as an empty string.
        return item == null ? "" : item.toString();
    }

    public View getItem(int index, ViewGroup parent) {
        View view;
        TextView textView;
        if (itemResource != 0) {
            // Inflated unattached; WheelView adds the view itself with addView.
            view = LayoutInflater.from(context).inflate(itemResource, parent, false);
            // Without a text id the inflated root itself must be a TextView, or the cast throws
            // ClassCastException.
            textView = (TextView) (itemTextResource != 0 ? view.findViewById(itemTextResource) : view);
        } else {
            textView = new TextView(context);
            view = textView;
        }
        textView.setText(getItemText(index));
        return view;
    }
}
