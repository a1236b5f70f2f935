// Stand-in for the MaterialDrawer library's drawer item interface (com.mikepenz:materialdrawer).
// identifier() and row(...) are this stand-in's own plumbing between its drawer and its items.
package com.mikepenz.materialdrawer.model.interfaces;

import android.content.Context;
import android.view.View;

public interface IDrawerItem {
    /** The identifier set on the item. */
    long identifier();

    /** A new row view for the item; mini rows show the icon only. */
    View row(Context context, boolean selected, boolean mini);
}
