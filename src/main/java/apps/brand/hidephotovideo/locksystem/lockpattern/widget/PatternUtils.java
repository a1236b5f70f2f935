/*
 * Maps each cell to '1' + row * 3 + column, e.g. row 2, column 0 gives '7', so a pattern becomes a
 * digit string in drawing order.
 */
package apps.brand.hidephotovideo.locksystem.lockpattern.widget;

import java.util.List;

/**
 * The saved form of a pattern: one character per cell, '1'..'9' counted row by row
 * (top row 1 2 3, middle 4 5 6, bottom 7 8 9).
 */
public class PatternUtils {

    public static String patternToString(List<LockPatternView.Cell> pattern) {
        StringBuilder sb = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            sb.append((char) ('1' + cell.row * 3 + cell.column));
        }
        return sb.toString();
    }
}
