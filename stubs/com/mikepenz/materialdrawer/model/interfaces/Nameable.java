// Stand-in for the MaterialDrawer library's interface of drawer items that carry a name
// (com.mikepenz:materialdrawer); the app's listener checks items against it.
package com.mikepenz.materialdrawer.model.interfaces;

public interface Nameable extends IDrawerItem {
}
