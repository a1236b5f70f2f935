// Stand-in for the MaterialDrawer library's crossfader interface (com.mikepenz:materialdrawer), through
// which the mini drawer drives a crossfader: crossfade() crossfades, isCrossfaded() tells whether it is
// crossfaded.
package com.mikepenz.materialdrawer.interfaces;

public interface ICrossfader {
    void crossfade();

    boolean isCrossfaded();
}
