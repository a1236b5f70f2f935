/*
 * Locale.US fixes the decimal separator as a dot, so 1.5F stays "1.50" rather than "1,50" in
 * locales with a decimal comma.
 */
package apps.brand.hidephotovideo.encript.util;

import java.util.Locale;

/**
 * Formats a size with two decimals, e.g. 1.5F gives "1.50".
 */
public class SizeFormatter {

    public static String format(float value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
