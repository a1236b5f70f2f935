/*
 * Builds the fixed list of selectable colour themes for the theme adapter, in the order they are
 * shown.
 */
package apps.brand.hidephotovideo.engine.theme;

import java.util.ArrayList;
import java.util.List;

import apps.brand.hidephotovideo.engine.theme.adapter.Theme;

public class ThemeList {

    /**
     * Returns a new list on each call, so a caller can change it without affecting other callers.
     * Each entry passes a display name, a key, three hex colour strings read by Color.parseColor,
     * and a boolean flag. The adapter matches the saved theme by key, so keys must be unique even
     * where colours repeat; Stark and Watermelon share their first two colours but have different
     * keys.
     */
    public static List<Theme> createThemes() {

        List<Theme> themes = new ArrayList<>();

        // The only entry that passes true as its last argument.
        Theme defaultTheme = new Theme(
                "Kiwi",
                "defaultTheme",
                "#4CAF50",
                "#388E3C",
                "#4CAF50",
                true
        );
        Theme unchosenTheme = new Theme(
                "Unchosen",
                "unchosenTheme",
                "#795548",
                "#5D4037",
                "#FF5722",
                false
        );
        Theme starkTheme = new Theme(
                "Stark",
                "starkTheme",
                "#F44336",
                "#D32F2F",
                "#FFC107",
                false
        );
        Theme edoTheme = new Theme(
                "Candy",
                "edoTheme",
                "#673AB7",
                "#512DA8",
                "#FF4081",
                false
        );
        Theme orangeTheme = new Theme(
                "Orange",
                "orangeTheme",
                "#FF9800",
                "#F57C00",
                "#FFC107",
                false
        );
        Theme skyTheme = new Theme(
                "Sky",
                "skyTheme",
                "#2196F3",
                "#1976D2",
                "#03A9F4",
                false
        );
        Theme redTheme = new Theme(
                "Watermelon",
                "redTheme",
                "#F44336",
                "#D32F2F",
                "#FF5252",
                false
        );
        Theme goodLockTheme = new Theme(
                "Goodlock",
                "goodLockTheme",
                "#3F51B5",
                "#303F9F",
                "#FF4081",
                false
        );

        Theme girlFriendTheme = new Theme(
                "Girlfriend",
                "girlFriendTheme",
                "#E91E63",
                "#C2185B",
                "#FFC107",
                false
        );
        Theme signboard = new Theme(
                "Signboard",
                "signboardTheme",
                "#607D8B",
                "#455A64",
                "#FFEB3B",
                false
        );
        // The add order sets the row order in the list; a new theme shows only if it is added
        // here.
        themes.add(defaultTheme);
        themes.add(unchosenTheme);
        themes.add(starkTheme);
        themes.add(edoTheme);
        themes.add(orangeTheme);
        themes.add(skyTheme);
        themes.add(redTheme);
        themes.add(goodLockTheme);
        themes.add(girlFriendTheme);
        themes.add(signboard);

        return themes;
    }
}
