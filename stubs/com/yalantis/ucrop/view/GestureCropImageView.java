// Stand-in for uCrop (com.yalantis.ucrop): the served 2.2.0 predates AndroidX; only the members this app calls.
package com.yalantis.ucrop.view;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The picture to crop. It always covers the crop frame: drag to move it, pinch to zoom. Cropping
 * cuts the part under the frame out of the decoded picture and writes it to the output Uri.
 */
public class GestureCropImageView extends AppCompatImageView {

    /** Target ratio meaning "the picture's own ratio". */
    public static final float SOURCE_IMAGE_ASPECT_RATIO = 0f;

    private static final int MAX_BITMAP_SIZE = 4096;
    private static final float MAX_ZOOM = 10f;

    interface AspectRatioListener {
        void onAspectRatioChanged(float aspectRatio);
    }

    AspectRatioListener aspectRatioListener;

    private final Matrix pictureMatrix = new Matrix();
    private final RectF cropRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    @Nullable
    private Bitmap bitmap;
    @Nullable
    private Uri outputUri;
    private float targetAspectRatio = SOURCE_IMAGE_ASPECT_RATIO;

    public GestureCropImageView(@NonNull Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (getScale() * factor > MAX_ZOOM * minimumScale()) {
                    factor = MAX_ZOOM * minimumScale() / getScale();
                }
                pictureMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                pictureMatrix.postTranslate(-distanceX, -distanceY);
                keepFrameCovered();
                return true;
            }
        });
    }

    /** Decodes the picture (scaled down past 4096 px) and remembers where the crop goes. */
    public void setImageUri(@NonNull Uri imageUri, @Nullable Uri outputUri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Both decodes run synchronously on the calling thread here, whereas uCrop decodes the
        // picture in the background.
        try (InputStream input = getContext().getContentResolver().openInputStream(imageUri)) {
            BitmapFactory.decodeStream(input, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_BITMAP_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded;
        try (InputStream input = getContext().getContentResolver().openInputStream(imageUri)) {
            decoded = BitmapFactory.decodeStream(input, null, options);
        }
        if (decoded == null) {
            throw new IOException("Cannot decode the image " + imageUri);
        }
        this.bitmap = decoded;
        this.outputUri = outputUri;
        setImageBitmap(decoded);
        setTargetAspectRatio(targetAspectRatio);
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        float ratio = targetAspectRatio;
        if (ratio == SOURCE_IMAGE_ASPECT_RATIO && bitmap != null) {
            ratio = bitmap.getWidth() / (float) bitmap.getHeight();
        }
        if (aspectRatioListener != null) {
            aspectRatioListener.onAspectRatioChanged(ratio);
        }
    }

    /** Called when the frame moves: the picture is refitted to fill it. */
    void setCropRect(@NonNull RectF cropRect) {
        this.cropRect.set(cropRect);
        fitPictureToFrame();
    }

    /** Cuts out the part of the picture under the frame and writes it to the output Uri. */
    public void cropAndSaveImage(@NonNull Bitmap.CompressFormat compressFormat, int compressQuality,
                                 @NonNull BitmapCropCallback callback) {
        Bitmap source = bitmap;
        Uri output = outputUri;
        if (source == null || output == null || cropRect.isEmpty()) {
            callback.onCropFailure(new IllegalStateException("Nothing to crop: no image, output or frame"));
            return;
        }
        // The cut, compression and write run synchronously, and the callback fires before this
        // method returns, unlike uCrop, which runs the crop as a background task; rotation is also
        // never applied here, since this stub keeps no rotation state.
        try {
            Matrix inverse = new Matrix();
            pictureMatrix.invert(inverse);
            RectF area = new RectF(cropRect);
            inverse.mapRect(area);
            Rect cut = new Rect(Math.round(area.left), Math.round(area.top), Math.round(area.right), Math.round(area.bottom));
            if (!cut.intersect(0, 0, source.getWidth(), source.getHeight()) || cut.isEmpty()) {
                throw new IllegalStateException("The frame lies outside the image");
            }
            Bitmap cropped = Bitmap.createBitmap(source, cut.left, cut.top, cut.width(), cut.height());
            try (OutputStream stream = ContentResolver.SCHEME_FILE.equals(output.getScheme())
                    ? new FileOutputStream(output.getPath())
                    : getContext().getContentResolver().openOutputStream(output)) {
                if (stream == null || !cropped.compress(compressFormat, compressQuality, stream)) {
                    throw new IOException("Cannot write the cropped image to " + output);
                }
            }
            callback.onBitmapCropped(output, cut.left, cut.top, cut.width(), cut.height());
        } catch (Exception e) {
            callback.onCropFailure(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        // Only pinch zoom and drag are handled; uCrop's view can also rotate the picture with a
        // two-finger twist and zoom in on a double tap.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        pictureMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** The scale at which the picture just covers the frame. */
    private float minimumScale() {
        if (bitmap == null || cropRect.isEmpty()) {
            return 1f;
        }
        return Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
    }

    private void fitPictureToFrame() {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        float scale = minimumScale();
        pictureMatrix.reset();
        pictureMatrix.postScale(scale, scale);
        pictureMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2f,
                cropRect.centerY() - bitmap.getHeight() * scale / 2f);
        setImageMatrix(pictureMatrix);
    }

    /** Undoes zooming out or moving that would uncover part of the frame. */
    private void keepFrameCovered() {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        if (getScale() < minimumScale()) {
            float factor = minimumScale() / getScale();
            pictureMatrix.postScale(factor, factor, cropRect.centerX(), cropRect.centerY());
        }
        RectF picture = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        pictureMatrix.mapRect(picture);
        float dx = 0;
        float dy = 0;
        if (picture.left > cropRect.left) {
            dx = cropRect.left - picture.left;
        } else if (picture.right < cropRect.right) {
            dx = cropRect.right - picture.right;
        }
        if (picture.top > cropRect.top) {
            dy = cropRect.top - picture.top;
        } else if (picture.bottom < cropRect.bottom) {
            dy = cropRect.bottom - picture.bottom;
        }
        pictureMatrix.postTranslate(dx, dy);
        setImageMatrix(pictureMatrix);
    }
}
