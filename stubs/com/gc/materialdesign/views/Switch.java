// Stand-in for the MaterialDesign library's Switch view (com.github.navasmdc:MaterialDesign), over the
// framework Switch: a click toggles it and calls the OnCheckListener; setChecked does not call it.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class Switch extends android.widget.Switch {

    public interface OnCheckListener {
        void onCheck(Switch view, boolean check);
    }

    private OnCheckListener onCheckListener;

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOncheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    @Override
    public void toggle() {
        super.toggle();
        if (onCheckListener != null) {
            onCheckListener.onCheck(this, isChecked());
        }
    }
}
