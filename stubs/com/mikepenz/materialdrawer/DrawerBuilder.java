// Stand-in for the MaterialDrawer library's DrawerBuilder (com.mikepenz:materialdrawer): collects the
// activity, items, listener, first selection and saved state, and buildView() builds the Drawer. The
// view is not attached by itself: the app hands it to the crossfader.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawerBuilder {
    private Activity activity;
    private long selected = -1;
    private final List<IDrawerItem> items = new ArrayList<>();
    private Drawer.OnDrawerItemClickListener listener;
    private Bundle savedInstanceState;

    public DrawerBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** The toolbar; this stand-in draws no toggle on it. */
    public DrawerBuilder withToolbar(View toolbar) {
        return this;
    }

    /** An inner shadow; this stand-in draws none. */
    public DrawerBuilder withInnerShadow(boolean value) {
        return this;
    }

    /** A translucent status bar; it changes nothing in this stand-in. */
    public DrawerBuilder withTranslucentStatusBar(boolean value) {
        return this;
    }

    /** Identifier of the item selected at start. */
    public DrawerBuilder withSelectedItem(long identifier) {
        this.selected = identifier;
        return this;
    }

    /** Account header; this stand-in shows none. */
    public DrawerBuilder withAccountHeader(AccountHeader header) {
        return this;
    }

    public DrawerBuilder addDrawerItems(IDrawerItem... drawerItems) {
        items.addAll(Arrays.asList(drawerItems));
        return this;
    }

    public DrawerBuilder withOnDrawerItemClickListener(Drawer.OnDrawerItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public DrawerBuilder withSavedInstance(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        return this;
    }

    /** Builds the drawer; a saved selection wins over the one set above. */
    public Drawer buildView() {
        long selection = selected;
        if (savedInstanceState != null) {
            selection = savedInstanceState.getLong(Drawer.KEY_SELECTION, selected);
        }
        // A missing activity is not checked here, unlike the real builder, which throws when
        // withActivity was not called.
        return new Drawer(activity, items, listener, selection);
    }
}
