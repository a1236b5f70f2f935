/*
 * Makes a circular thumbnail from a bitmap. It picks a square source region, draws a filled circle
 * mask on a new transparent bitmap, and then draws the source through that mask.
 */
package apps.brand.hidephotovideo.encript.files.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapRounder {
    /**
     * Crops the bitmap to a square and clips it to a circle. The source bitmap is recycled.
     */
    public static Bitmap round(Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int radius;

        final float ltop = 0;
        float lleft = 0;
        final float lbottom;
        final float lright;

        final float rtop = 0;
        final float rleft = 0;
        final float rbottom;
        final float rright;

        // The shorter side sets the square's side. When width <= height, the source square is the
        // top-left width×width region, with no vertical centering.
        if (width <= height) {
            radius = width/2;
            lbottom = width;
            lright = width;

            rright = width;
            rbottom = width;
        }
        else {
            radius = height/2;
            // In landscape, the square is centered horizontally. For 400×300, radius = 150 and
            // lleft = 50, so the source is (50,0,350,300) and the output is 300×300.
            lleft = (width - height)/2;
            lbottom = height;
            lright = width - lleft;

            rright = height;
            rbottom = height;
        }
        // ARGB_8888 gives the output an alpha channel, so the corners outside the circle can stay
        // transparent.
        Bitmap output = Bitmap.createBitmap((int) (rright - rleft),
                (int) (rbottom - rtop), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect srcRect = new Rect((int)lleft, (int)ltop, (int)lright, (int)lbottom);
        final Rect dstRect = new Rect((int)rleft, (int)rtop, (int)rright, (int)rbottom);
        final RectF rectF = new RectF(dstRect);

        paint.setAntiAlias(true);

        // Clears the output to fully transparent before the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // A rounded rectangle whose corner radius is half its side is a circle. The grey color
        // only matters as opaque mask coverage.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // SRC_IN keeps source pixels only where the mask was drawn and uses the mask's alpha, so
        // the image fills only the circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        // The input is recycled here, so the caller must not draw or read the original bitmap
        // after this call.
        bitmap.recycle();

        return output;
    }
}
