// Stand-in for the Crossfader library's Crossfader (com.mikepenz:crossfader): puts a side panel next to
// the content view; the panel holds two views, the wide first one and the narrow second one, which is
// shown at start so the content keeps the screen; crossfading swaps which one is visible. The state goes into and comes back from a Bundle.
package com.mikepenz.crossfader;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class Crossfader<T> {
    private static final String KEY_CROSSFADED = "stub_crossfader_crossfaded";

    private View content;
    private View first;
    private int firstWidth;
    private View second;
    private int secondWidth;
    private boolean crossfaded = true;

    /** The main content view; the panel is placed to its left. */
    public Crossfader<T> withContent(View content) {
        this.content = content;
        return this;
    }

    /** The view shown first, with its width in pixels. */
    public Crossfader<T> withFirst(View first, int width) {
        this.first = first;
        this.firstWidth = width;
        return this;
    }

    /** The view shown after crossfading, with its width in pixels. */
    public Crossfader<T> withSecond(View second, int width) {
        this.second = second;
        this.secondWidth = width;
        return this;
    }

    /** Saved state, may be null. */
    public Crossfader<T> withSavedInstance(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            crossfaded = savedInstanceState.getBoolean(KEY_CROSSFADED, true);
        }
        return this;
    }

    /** Builds: the content's place in its parent is taken by [panel | content]. */
    public Crossfader<T> build() {
        LinearLayout root = new LinearLayout(content.getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup parent = (ViewGroup) content.getParent();
        ViewGroup.LayoutParams contentParams = content.getLayoutParams();
        int index = -1;
        if (parent != null) {
            index = parent.indexOfChild(content);
            parent.removeView(content);
        }
        FrameLayout panel = new FrameLayout(content.getContext());
        panel.addView(first, new FrameLayout.LayoutParams(firstWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        panel.addView(second, new FrameLayout.LayoutParams(secondWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(panel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (parent != null) {
            if (contentParams != null) {
                parent.addView(root, index, contentParams);
            } else {
                parent.addView(root, index);
            }
        }
        show();
        return this;
    }

    /** Saves the state into outState and returns it. */
    public Bundle saveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_CROSSFADED, crossfaded);
        return outState;
    }

    /** True while the second view is shown. */
    public boolean isCrossFaded() {
        return crossfaded;
    }

    /** Crossfades: swaps the shown view. */
    public void crossFade() {
        // Swaps at once with no animation, while the real Crossfader animates the panel's width
        // between the two views.
        crossfaded = !crossfaded;
        show();
    }

    private void show() {
        if (first != null) {
            first.setVisibility(crossfaded ? View.GONE : View.VISIBLE);
        }
        if (second != null) {
            second.setVisibility(crossfaded ? View.VISIBLE : View.GONE);
        }
    }
}
