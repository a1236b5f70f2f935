// Stand-in for the MaterialDrawer library's badge style (com.mikepenz:materialdrawer): badge colours.
package com.mikepenz.materialdrawer.holder;

public class BadgeStyle {
    final int color;
    final int colorPressed;

    public BadgeStyle(int color, int colorPressed) {
        this.color = color;
        this.colorPressed = colorPressed;
    }

    /** Background colour of the badge. */
    public int color() {
        return color;
    }
}
