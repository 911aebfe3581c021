// Stand-in for uCrop (com.yalantis.ucrop): the served 2.2.0 predates AndroidX and lacks setters the app calls; only the members this app calls.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Builds the intent that asks a crop screen to cut the source image into the destination, and
 * reads the screen's result. The screen is the app's own activity (it sets the intent's class).
 */
public class UCrop {

    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";

    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = EXTRA_PREFIX + ".CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = EXTRA_PREFIX + ".ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = EXTRA_PREFIX + ".ImageHeight";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";

    private final Intent cropIntent = new Intent();
    private final Bundle cropOptionsBundle = new Bundle();

    private UCrop(@NonNull Uri source, @NonNull Uri destination) {
        cropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        cropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    @NonNull
    public static UCrop of(@NonNull Uri source, @NonNull Uri destination) {
        return new UCrop(source, destination);
    }

    @NonNull
    public UCrop withOptions(@NonNull Options options) {
        cropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    /** The crop request's extras; the caller points the intent at its crop activity. */
    @NonNull
    public Intent getIntent(@NonNull Context context) {
        // The context is ignored and no target class is set here, unlike uCrop, which sets the
        // intent's class to its own UCropActivity before adding the extras.
        cropIntent.putExtras(cropOptionsBundle);
        return cropIntent;
    }

    @Nullable
    public static Uri getOutput(@NonNull Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** How the crop screen looks and which frame it offers. */
    public static class Options {

        public static final String EXTRA_CIRCLE_DIMMED_LAYER = EXTRA_PREFIX + ".CircleDimmedLayer";
        public static final String EXTRA_FREE_STYLE_CROP = EXTRA_PREFIX + ".FreeStyleCrop";
        public static final String EXTRA_TOOL_BAR_COLOR = EXTRA_PREFIX + ".ToolbarColor";
        public static final String EXTRA_UCROP_WIDGET_COLOR_TOOLBAR = EXTRA_PREFIX + ".UcropToolbarWidgetColor";
        public static final String EXTRA_UCROP_TITLE_TEXT_TOOLBAR = EXTRA_PREFIX + ".UcropToolbarTitleText";
        public static final String EXTRA_STATUS_BAR_LIGHT = EXTRA_PREFIX + ".StatusBarLight";
        public static final String EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE = EXTRA_PREFIX + ".UcropColorControlsWidgetActive";
        public static final String EXTRA_UCROP_ROOT_VIEW_BACKGROUND_COLOR = EXTRA_PREFIX + ".UcropRootViewBackgroundColor";
        public static final String EXTRA_UCROP_LOGO_COLOR = EXTRA_PREFIX + ".UcropLogoColor";

        private final Bundle optionBundle = new Bundle();

        @NonNull
        public Bundle getOptionBundle() {
            return optionBundle;
        }

        public void setCircleDimmedLayer(boolean isCircle) {
            optionBundle.putBoolean(EXTRA_CIRCLE_DIMMED_LAYER, isCircle);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            optionBundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled);
        }

        public void withAspectRatio(float x, float y) {
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        }

        public void setToolbarColor(@ColorInt int color) {
            optionBundle.putInt(EXTRA_TOOL_BAR_COLOR, color);
        }

        public void setToolbarWidgetColor(@ColorInt int color) {
            optionBundle.putInt(EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, color);
        }

        public void setToolbarTitle(@Nullable String text) {
            optionBundle.putString(EXTRA_UCROP_TITLE_TEXT_TOOLBAR, text);
        }

        public void setStatusBarLight(boolean light) {
            optionBundle.putBoolean(EXTRA_STATUS_BAR_LIGHT, light);
        }

        public void setActiveControlsWidgetColor(@ColorInt int color) {
            optionBundle.putInt(EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE, color);
        }

        public void setRootViewBackgroundColor(@ColorInt int color) {
            optionBundle.putInt(EXTRA_UCROP_ROOT_VIEW_BACKGROUND_COLOR, color);
        }

        public void setLogoColor(@ColorInt int color) {
            optionBundle.putInt(EXTRA_UCROP_LOGO_COLOR, color);
        }
    }
}
