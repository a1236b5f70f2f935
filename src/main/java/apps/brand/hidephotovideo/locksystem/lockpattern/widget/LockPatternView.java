/*
 * Tracks the drawn pattern twice: the ordered Cell list for listeners and drawing, and the used
 * grid so each dot is taken at most once. Touch events pass positions to detectCell, which appends
 * the first free cell in range and notifies the listener; ACTION_UP hands the finished list to
 * onPatternDetected. onDraw renders lines and dots from the same state. Listeners always get
 * copies, so later touches do not change what they hold.
 */
package apps.brand.hidephotovideo.locksystem.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots; a pattern is drawn by touching and moving over the dots.
 * Cell centres are at ((column + 0.5) * w / 3, (row + 0.5) * h / 3) inside the padding.
 */
public class LockPatternView extends View {

    public static class Cell {
        public final int row;
        public final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    public interface PatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private final List<Cell> pattern = new ArrayList<Cell>();
    /**
     * Indexed [row][column] and kept in step with pattern by detectCell and clearPattern.
     */
    private final boolean[][] used = new boolean[3][3];
    private PatternListener listener;
    private boolean inStealthMode = false;
    private boolean tactileFeedbackEnabled = true;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Latest touch point, for the line from the last cell to the finger.
     */
    private float lastX, lastY;
    /**
     * True from a down event until its up, clear or cancel; moves and ups outside it are ignored.
     */
    private boolean drawing = false;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(0xFFB0BEC5);
        selectedPaint.setColor(0xFF4CAF50);
        pathPaint.setColor(0x994CAF50);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    /**
     * Resets grid and list together so used and pattern never disagree.
     */
    public void clearPattern() {
        pattern.clear();
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                used[r][c] = false;
            }
        }
        drawing = false;
        invalidate();
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    /** Adds the not yet used cell under (x, y), if any. */
    private void detectCell(float x, float y) {
        // Hit radius is 35% of the smaller cell side, e.g. a 300x300 inner area gives 100 px cells
        // and a 35 px radius, so touches in the gaps select nothing.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                // Skipping used cells keeps a cell from appearing twice in one pattern.
                if (used[r][c]) {
                    continue;
                }
                float dx = x - centerX(c);
                float dy = y - centerY(r);
                if (dx * dx + dy * dy <= radius * radius) {
                    used[r][c] = true;
                    pattern.add(new Cell(r, c));
                    if (tactileFeedbackEnabled) {
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    }
                    if (listener != null) {
                        listener.onPatternCellAdded(new ArrayList<Cell>(pattern));
                    }
                    // Stops at the first hit, so one position adds at most one cell.
                    return;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled view refuse the whole touch stream.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts a fresh pattern, discarding the one shown before.
                clearPattern();
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                detectCell(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!drawing) {
                    return true;
                }
                // Historical samples are the points batched since the last move; checking them
                // catches cells crossed by a fast swipe.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    detectCell(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                detectCell(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (!drawing) {
                    return true;
                }
                // The release point can still add a final cell.
                detectCell(event.getX(), event.getY());
                drawing = false;
                // A touch that hit no dot reports nothing, though the view is still redrawn.
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(new ArrayList<Cell>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel discards the pattern instead of reporting it; clearPattern already
                // invalidates, so it returns early.
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                return true;
            default:
                return true;
        }
        // Stored after each handled event so onDraw can draw the trailing segment to the finger.
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers a 280 dp square, e.g. 840 px at density 3, which resolveSize fits to the
        // parent's limits.
        int size = (int) (280 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots are 10% of the smaller cell side, 1.6 times that when selected, e.g. 10 px and 16
        // px for 100 px cells.
        float dotRadius = Math.min(cellWidth(), cellHeight()) * 0.1f;
        // Stealth mode draws no lines and shows chosen dots like the others, so the pattern stays
        // invisible while drawn.
        if (!inStealthMode && pattern.size() > 0) {
            for (int i = 1; i < pattern.size(); i++) {
                Cell a = pattern.get(i - 1);
                Cell b = pattern.get(i);
                canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), pathPaint);
            }
            // The trailing line appears only while a finger is down; after release only the
            // cell-to-cell lines remain.
            if (drawing) {
                Cell last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.column), centerY(last.row), lastX, lastY, pathPaint);
            }
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                boolean selected = used[r][c] && !inStealthMode;
                canvas.drawCircle(centerX(c), centerY(r), selected ? dotRadius * 1.6f : dotRadius,
                        selected ? selectedPaint : dotPaint);
            }
        }
    }
}
