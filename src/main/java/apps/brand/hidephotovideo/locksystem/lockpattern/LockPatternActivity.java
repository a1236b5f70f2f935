package apps.brand.hidephotovideo.locksystem.lockpattern;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.brand.hidephotovideo.locksystem.lockpattern.widget.LockPatternView;
import apps.brand.hidephotovideo.locksystem.lockpattern.widget.PatternUtils;

import java.util.List;

/**
 * Creates a pattern: draw it, then draw it again to confirm. The result (RESULT_OK) carries
 * the pattern as a char[] under EXTRA_PATTERN, in PatternUtils.patternToString form.
 */
public class LockPatternActivity extends Activity {
    public static final String ACTION_CREATE_PATTERN = LockPatternActivity.class.getName() + ".create_pattern";
    public static final String EXTRA_PATTERN = LockPatternActivity.class.getName() + ".pattern";

    private TextView messageText;
    private LockPatternView patternView;
    private String firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(0xFF303030);
        int pad = (int) (16 * density);
        root.setPadding(pad, pad, pad, pad);

        messageText = new TextView(this);
        messageText.setTextColor(Color.WHITE);
        messageText.setTextSize(18);
        messageText.setGravity(Gravity.CENTER);
        messageText.setText("Draw an unlock pattern");
        root.addView(messageText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        patternView = new LockPatternView(this);
        patternView.setOnPatternListener(patternListener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                (int) (280 * density), (int) (280 * density));
        lp.topMargin = pad;
        root.addView(patternView, lp);

        setContentView(root);
    }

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
            if (firstPattern == null) {
                firstPattern = PatternUtils.patternToString(pattern);
                messageText.setText("Draw the pattern again to confirm");
                patternView.clearPattern();
            } else if (firstPattern.equals(PatternUtils.patternToString(pattern))) {
                Intent result = new Intent();
                result.putExtra(EXTRA_PATTERN, firstPattern.toCharArray());
                setResult(RESULT_OK, result);
                finish();
            } else {
                messageText.setText("Patterns do not match. Draw the pattern again to confirm");
                patternView.clearPattern();
            }
        }
    };
}
