// Stand-in for the MaterialDrawer library's crossfader interface (com.mikepenz:materialdrawer), through
// which the mini drawer drives a crossfader: a() crossfades, b() tells whether it is crossfaded.
package com.mikepenz.materialdrawer.c;

public interface a_2 {
    void a();

    boolean b();
}
