// Stand-in for PhotoView (com.github.chrisbanes.photoview): not served here; only the members this app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its picture in the centre and lets the user zoom it: pinch or double
 * tap to zoom (1x to 3x), drag to pan while zoomed. A single tap is a click.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(@NonNull Context context) {
        this(context, null);
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                float scale = getScale();
                float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
                // The zoom jumps straight to the next step in this stub, whereas PhotoView
                // animates the change over a short time.
                zoomBy(target / scale, e.getX(), e.getY());
                return true;
            }

            // Dragging only pans here. This stub has no fling, unlike PhotoView, which keeps the
            // picture sliding after a quick swipe.
            @Override
            public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    /** The current zoom, 1 when the picture just fits. */
    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        zoomMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    /** Fit-centre placement of the drawable in the view. */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF view = new RectF(0, 0, getWidth(), getHeight());
            baseMatrix.setRectToRect(source, view, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps the zoomed picture covering the view where it can (no gaps at the edges), centred where it can't. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
            RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            zoomMatrix.postTranslate(correction(bounds.left, bounds.right, getWidth()),
                    correction(bounds.top, bounds.bottom, getHeight()));
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    private static float correction(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
