/*
 * Base for loading drawables that owns one fill Paint, anti-aliased and grey by default.
 * Subclasses draw with this paint, and setAlpha and setColorFilter change it directly. The
 * drawable always reports itself as translucent.
 */
package app.widget.loading;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class LoadingDrawableBase extends Drawable {
    public Paint paint;

    public LoadingDrawableBase() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFFAAAAAA);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
