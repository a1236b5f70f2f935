/*
 * Runs a two-step check through the LockPatternView listener: the first detected pattern is kept
 * as a string in firstPattern and every later one is compared with it. A match returns the pattern
 * and finishes; a mismatch shows a message and waits for another draw, keeping firstPattern.
 */
package apps.brand.hidephotovideo.locksystem.lockpattern;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.locksystem.lockpattern.widget.LockPatternView;
import apps.brand.hidephotovideo.locksystem.lockpattern.widget.PatternUtils;

import java.util.List;

/**
 * Creates a pattern: draw it, then draw it again to confirm. The result (RESULT_OK) carries
 * the pattern as a char[] under EXTRA_PATTERN, in PatternUtils.patternToString form.
 */
public class LockPatternActivity extends Activity {
    /**
     * Both keys are prefixed with the class name so they do not clash with other extras.
     */
    public static final String ACTION_CREATE_PATTERN = LockPatternActivity.class.getName() + ".create_pattern";
    public static final String EXTRA_PATTERN = LockPatternActivity.class.getName() + ".pattern";

    private TextView messageText;
    private LockPatternView patternView;
    private String firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_pattern);
        messageText = (TextView) findViewById(R.id.lock_pattern_message);
        patternView = (LockPatternView) findViewById(R.id.lock_pattern);
        patternView.setOnPatternListener(patternListener);
    }

    /**
     * Only onPatternDetected acts; start, clear and per-cell callbacks do nothing.
     */
    private final LockPatternView.PatternListener patternListener = new LockPatternView.PatternListener() {
        @Override
        public void onPatternStart() {
        }

        @Override
        public void onPatternCleared() {
        }

        @Override
        public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
        }

        @Override
        public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            // A null firstPattern marks the first of the two draws.
            if (firstPattern == null) {
                firstPattern = PatternUtils.patternToString(pattern);
                messageText.setText(R.string.confirm_pattern);
                // Clearing lets the confirmation be drawn on an empty grid.
                patternView.clearPattern();
            } else if (firstPattern.equals(PatternUtils.patternToString(pattern))) {
                Intent result = new Intent();
                result.putExtra(EXTRA_PATTERN, firstPattern.toCharArray());
                setResult(RESULT_OK, result);
                finish();
            } else {
                messageText.setText(R.string.patterns_do_not_match);
                patternView.clearPattern();
            }
        }
    };
}
