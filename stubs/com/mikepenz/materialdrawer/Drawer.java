// Stand-in for the MaterialDrawer library's Drawer (com.mikepenz:materialdrawer): a vertical list of its
// items; a click selects the item and calls the listener with the item's position in the list (0 is
// the first item passed to the builder). The selected identifier goes into and comes back from a Bundle.
package com.mikepenz.materialdrawer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.List;

public class Drawer {
    static final String KEY_SELECTION = "stub_drawer_selection";

    /** Item click listener: (clicked view, position in the list, item). */
    public interface OnDrawerItemClickListener {
        boolean onItemClick(View view, int position, IDrawerItem drawerItem);
    }

    private final Context context;
    private final List<IDrawerItem> items;
    private final OnDrawerItemClickListener listener;
    private final LinearLayout view;
    private long selected;

    Drawer(Context context, List<IDrawerItem> items, OnDrawerItemClickListener listener, long selected) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selected = selected;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0xFFFFFFFF);
        refresh();
    }

    /** The drawer's view. */
    public View getSlider() {
        return view;
    }

    /** Saves the selection into outState and returns it. */
    public Bundle saveInstanceState(Bundle outState) {
        outState.putLong(KEY_SELECTION, selected);
        return outState;
    }

    /** Selects the item with this identifier; with fireOnClick the listener is called as for a click. */
    public void setSelection(long identifier, boolean fireOnClick) {
        for (int position = 0; position < items.size(); position++) {
            if (items.get(position).identifier() == identifier) {
                click(view.getChildAt(position), position, fireOnClick);
                return;
            }
        }
    }

    List<IDrawerItem> items() {
        return items;
    }

    long selected() {
        return selected;
    }

    private void click(View row, int position, boolean fire) {
        IDrawerItem item = items.get(position);
        selected = item.identifier();
        refresh();
        if (fire && listener != null) {
            // The listener's result is ignored; in the real Drawer, returning false lets the
            // drawer close after the click.
            listener.onItemClick(row, position, item);
        }
    }

    private void refresh() {
        view.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            IDrawerItem item = items.get(i);
            View row = item.row(context, item.identifier() == selected, false);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(v, position, true);
                }
            });
            view.addView(row);
        }
    }
}
