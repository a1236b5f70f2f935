// Stand-in for the MaterialDrawer library's DrawerBuilder (com.mikepenz:materialdrawer): collects the
// activity, items, listener, first selection and saved state, and e() builds the drawer (c_2). The view
// is not attached by itself: the app hands it to the crossfader.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class d_2 {
    private Activity activity;
    private long selected = -1;
    private final List<com.mikepenz.materialdrawer.d.a.a_2> items = new ArrayList<>();
    private c_2.a_2 listener;
    private Bundle savedInstanceState;

    public d_2 a(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** The toolbar; this stand-in draws no toggle on it. */
    public d_2 a(View toolbar) {
        return this;
    }

    /** A flag of the real builder; it changes nothing in this stand-in. */
    public d_2 b(boolean value) {
        return this;
    }

    /** A flag of the real builder; it changes nothing in this stand-in. */
    public d_2 a(boolean value) {
        return this;
    }

    /** Identifier of the item selected at start. */
    public d_2 a(long identifier) {
        this.selected = identifier;
        return this;
    }

    /** Account header; this stand-in shows none. */
    public d_2 a(a_2 header) {
        return this;
    }

    public d_2 a(com.mikepenz.materialdrawer.d.a.a_2... drawerItems) {
        items.addAll(Arrays.asList(drawerItems));
        return this;
    }

    public d_2 a(c_2.a_2 listener) {
        this.listener = listener;
        return this;
    }

    public d_2 a(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        return this;
    }

    /** Builds the drawer; a saved selection wins over the one set above. */
    public c_2 e() {
        long selection = selected;
        if (savedInstanceState != null) {
            selection = savedInstanceState.getLong(c_2.KEY_SELECTION, selected);
        }
        return new c_2(activity, items, listener, selection);
    }
}
