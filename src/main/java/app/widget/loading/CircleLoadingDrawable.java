/*
 * Spinner drawable that draws twelve capsules around the center with rising alpha. A looping
 * ValueAnimator turns the whole ring in 30-degree steps. The capsule path is rebuilt only when the
 * bounds change. start registers this drawable as the update listener, and stop removes all
 * listeners and cancels the animator.
 */
package app.widget.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

/**
 * <p>加载动画</p>
 */
public class CircleLoadingDrawable extends LoadingDrawableBase
    implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public int lastWidth = 0;
    public int lastHeight = 0;

    public int angle = 0;
    public Path path = new Path();
    public ValueAnimator animator;

    public CircleLoadingDrawable() {
        // With linear timing, values 30 to 3600 cover almost ten full turns in each 10-second
        // cycle.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // Capsule radius is width/22, at least 1. For example, width 220 gives radius 10, and the
        // capsule spans x 160 to 220 at mid height, including its round ends.
        float cir_r = Math.max(1.f, width / 22.f);

        if (lastWidth != width || lastHeight != height) {
            path.reset();
            path.addCircle(width - cir_r, height / 2.f, cir_r, Path.Direction.CW);
            path.addRect(width - cir_r * 5, height / 2.f - cir_r, width - cir_r, height / 2.f + cir_r, Path.Direction.CW);
            path.addCircle(width - cir_r * 5, height / 2.f, cir_r, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate(angle, width / 2.f, height / 2.f);

        for (int i = 0; i < 12; i++) {
            // Alpha rises from 85 at i=0 to 255 at i=11, so the last capsule drawn is opaque; this
            // overwrites any alpha set on the paint.
            paint.setAlpha((i + 5) * 17);
            // Rotations add up inside the saved canvas, so the first capsule is already turned 30
            // degrees past the angle.
            canvas.rotate(30.f, width / 2.f, height / 2.f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Integer division snaps the value down to a multiple of 30, so the spinner moves in whole
        // steps; for example, 1234 becomes 1230.
        angle = ((int) valueAnimator.getAnimatedValue()) / 30;
        angle *= 30;

        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
