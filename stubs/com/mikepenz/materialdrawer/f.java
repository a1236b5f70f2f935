// Stand-in for the MaterialDrawer library's MiniDrawer (com.mikepenz:materialdrawer): a narrow column
// with the drawer's item icons. Tapping an icon selects that item in the drawer and calls the drawer's
// listener; tapping the column elsewhere crossfades back to the full drawer. c(item), called from the
// drawer's listener, marks the selection and, while the full drawer is shown, crossfades to this one.
package com.mikepenz.materialdrawer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class f {
    private c_2 drawer;
    private com.mikepenz.materialdrawer.c.a_2 crossfader;
    private LinearLayout view;

    public f a(c_2 drawer) {
        this.drawer = drawer;
        return this;
    }

    /** A flag of the real builder; it changes nothing in this stand-in. */
    public f a(boolean value) {
        return this;
    }

    /** Account header; this stand-in shows none. */
    public f a(a_2 header) {
        return this;
    }

    public f a(com.mikepenz.materialdrawer.c.a_2 crossfader) {
        this.crossfader = crossfader;
        return this;
    }

    /** Builds the mini drawer's view. */
    public View a(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0xFFFFFFFF);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (crossfader != null && crossfader.b()) {
                    crossfader.a();
                }
            }
        });
        refresh();
        return view;
    }

    /** Called for a click in the full drawer; false: the click is not consumed here. */
    public boolean c(com.mikepenz.materialdrawer.d.a.a_2 drawerItem) {
        refresh();
        if (crossfader != null && !crossfader.b()) {
            crossfader.a();
        }
        return false;
    }

    private void refresh() {
        if (view == null || drawer == null) {
            return;
        }
        view.removeAllViews();
        List<com.mikepenz.materialdrawer.d.a.a_2> items = drawer.items();
        for (final com.mikepenz.materialdrawer.d.a.a_2 item : items) {
            View row = item.row(view.getContext(), item.identifier() == drawer.selected(), true);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawer.a(item.identifier(), true);
                }
            });
            view.addView(row);
        }
    }
}
