// Stand-in for the MaterialDrawer library's MiniDrawer (com.mikepenz:materialdrawer): a narrow column
// with the drawer's item icons. Tapping an icon selects that item in the drawer and calls the drawer's
// listener; tapping the column elsewhere crossfades back to the full drawer. onItemClick(item), called
// from the drawer's listener, marks the selection and, while the full drawer is shown, crossfades to
// this one.
package com.mikepenz.materialdrawer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mikepenz.materialdrawer.interfaces.ICrossfader;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.List;

public class MiniDrawer {
    private Drawer drawer;
    private ICrossfader crossfader;
    private LinearLayout view;

    public MiniDrawer withDrawer(Drawer drawer) {
        this.drawer = drawer;
        return this;
    }

    /** An inner shadow; this stand-in draws none. */
    public MiniDrawer withInnerShadow(boolean value) {
        return this;
    }

    /** Account header; this stand-in shows none. */
    public MiniDrawer withAccountHeader(AccountHeader header) {
        return this;
    }

    public MiniDrawer withCrossFader(ICrossfader crossfader) {
        this.crossfader = crossfader;
        return this;
    }

    /** Builds the mini drawer's view. */
    public View build(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0xFFFFFFFF);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (crossfader != null && crossfader.isCrossfaded()) {
                    crossfader.crossfade();
                }
            }
        });
        refresh();
        return view;
    }

    /** Called for a click in the full drawer; false: the click is not consumed here. */
    public boolean onItemClick(IDrawerItem drawerItem) {
        refresh();
        if (crossfader != null && !crossfader.isCrossfaded()) {
            crossfader.crossfade();
        }
        return false;
    }

    private void refresh() {
        if (view == null || drawer == null) {
            return;
        }
        view.removeAllViews();
        List<IDrawerItem> items = drawer.items();
        for (final IDrawerItem item : items) {
            View row = item.row(view.getContext(), item.identifier() == drawer.selected(), true);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawer.setSelection(item.identifier(), true);
                }
            });
            view.addView(row);
        }
    }
}
