// Stand-in for the MaterialDrawer library's badge style (com.mikepenz:materialdrawer): badge colours.
package com.mikepenz.materialdrawer.a;

public class a_2 {
    final int color;
    final int colorPressed;

    public a_2(int color, int colorPressed) {
        this.color = color;
        this.colorPressed = colorPressed;
    }

    /** Background colour of the badge. */
    public int color() {
        return color;
    }
}
