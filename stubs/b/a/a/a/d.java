// Stand-in for the PhotoView library's PhotoView (uk.co.senab.photoview, here b.a.a.a.d): an ImageView
// (fit centre, no zooming) that reports taps. A tap calls the view-tap listener when one is set, else the
// click listener, so one tap is reported once.
package b.a.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class d extends ImageView {
    private e.f onViewTapListener;
    private View.OnClickListener onClickListener;
    private float lastX;
    private float lastY;

    public d(Context context) {
        this(context, null);
    }

    public d(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewTapListener != null) {
                    onViewTapListener.a(v, lastX, lastY);
                } else if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    public void setOnViewTapListener(e.f listener) {
        this.onViewTapListener = listener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        }
        return super.onTouchEvent(event);
    }
}
