// Stand-in for uCrop (com.yalantis.ucrop): the served 2.2.0 predates AndroidX; only the members this app calls.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * Marks the crop frame: the largest rectangle of the target aspect ratio that fits the view,
 * centred, with everything outside it (or outside its inscribed circle) dimmed.
 */
public class OverlayView extends android.view.View {

    interface CropRectListener {
        void onCropRectUpdated(@NonNull RectF cropRect);
    }

    CropRectListener cropRectListener;

    private final RectF cropViewRect = new RectF();
    private final Paint dimmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimmedPath = new Path();
    private float targetAspectRatio = 0f;
    private boolean circleDimmedLayer = false;

    public OverlayView(@NonNull Context context) {
        super(context);
        dimmedPaint.setColor(0x8c000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
        invalidate();
    }

    /** Width over height of the frame; 0 or less leaves the frame the whole view. */
    void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        updateCropViewRect();
    }

    @NonNull
    public RectF getCropViewRect() {
        return cropViewRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropViewRect();
    }

    private void updateCropViewRect() {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float frameWidth = width;
        float frameHeight = height;
        if (targetAspectRatio > 0) {
            frameHeight = width / targetAspectRatio;
            if (frameHeight > height) {
                frameHeight = height;
                frameWidth = height * targetAspectRatio;
            }
        }
        float frameLeft = left + (width - frameWidth) / 2f;
        float frameTop = top + (height - frameHeight) / 2f;
        cropViewRect.set(frameLeft, frameTop, frameLeft + frameWidth, frameTop + frameHeight);
        dimmedPath.reset();
        dimmedPath.setFillType(Path.FillType.EVEN_ODD);
        dimmedPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleDimmedLayer) {
            dimmedPath.addOval(cropViewRect, Path.Direction.CW);
        } else {
            dimmedPath.addRect(cropViewRect, Path.Direction.CW);
        }
        if (cropRectListener != null) {
            cropRectListener.onCropRectUpdated(new RectF(cropViewRect));
        }
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (cropViewRect.isEmpty()) {
            return;
        }
        canvas.drawPath(dimmedPath, dimmedPaint);
        // Only the frame outline is drawn, with no crop grid, and the frame cannot be dragged or
        // resized; uCrop's overlay draws a grid by default and lets the user resize the frame in
        // free-style mode.
        canvas.drawRect(cropViewRect, framePaint);
    }
}
