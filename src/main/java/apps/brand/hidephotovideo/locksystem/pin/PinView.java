/*
 * Builds its keypad in code: a dots TextView on top, then rows of Buttons whose listeners append
 * their digit to the shared pin buffer. Every change goes through showPin, which redraws the dots
 * and passes the full string to the listener. No length limit is applied here; the listener
 * decides when the PIN is complete.
 */
package apps.brand.hidephotovideo.locksystem.pin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A digit keypad (buttons 0-9, each tagged with its digit) under a line of dots, one per digit
 * typed. Every change reports the whole PIN typed so far to the listener; clearPin() empties it.
 */
public class PinView extends LinearLayout {

    public interface OnPINEnteredListener {
        void onPINEntered(String pin);
    }

    /**
     * The only store of typed digits; only addDigit and clearPin change it.
     */
    private final StringBuilder pin = new StringBuilder();
    private final TextView dotsText;
    private OnPINEnteredListener listener;

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        dotsText = new TextView(context);
        dotsText.setTextColor(0xFF4CAF50);
        dotsText.setTextSize(28);
        dotsText.setGravity(Gravity.CENTER);
        // One empty line is reserved so the keypad keeps its place before the first dot appears.
        dotsText.setMinLines(1);
        addView(dotsText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The last row holds only 0, centred by the row's gravity.
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"0"}};
        for (String[] keys : rows) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            // key is final so each listener captures its own button's digit.
            for (final String key : keys) {
                Button button = new Button(context);
                button.setText(key);
                button.setTag(key);
                button.setTextSize(22);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addDigit(key);
                    }
                });
                row.addView(button);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void addDigit(String digit) {
        // Digits are appended in tap order, e.g. tapping 4, 0, 7 reports "4", "40" and "407".
        pin.append(digit);
        showPin();
    }

    /** Shows the typed PIN as dots and reports it, so the listener always holds what is typed. */
    private void showPin() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < pin.length(); i++) {
            dots.append('\u25CF');
        }
        dotsText.setText(dots.toString());
        if (listener != null) {
            listener.onPINEntered(pin.toString());
        }
    }

    public void setOnPINEnteredListener(OnPINEnteredListener listener) {
        this.listener = listener;
    }

    /** Empties the typed PIN and reports the empty PIN. */
    public void clearPin() {
        // setLength(0) empties the buffer in place; showPin then clears the dots and reports an
        // empty string.
        pin.setLength(0);
        showPin();
    }
}
