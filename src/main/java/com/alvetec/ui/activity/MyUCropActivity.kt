/*
 * A crop screen driven by UCrop-style extras. onCreate inflates the binding, then setupViews
 * styles the toolbar, the action button and the crop view from the UCrop.Options keys, and only
 * then does setImageData hand the input and output URIs to the crop view. After that, one of three
 * exits finishes the screen. The action button crops and returns RESULT_OK with the URIs, the size
 * and the ratio. The back arrow returns RESULT_CANCELED. A failed load or crop returns
 * UCrop.RESULT_ERROR with the throwable in UCrop.EXTRA_ERROR.
 */
package com.alvetec.ui.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.view.WindowCompat
import com.alvetec.databinding.ActivityCropBinding
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.GestureCropImageView

/**
 * The crop screen UCropContract opens: shows the picked image under a frame of the aspect ratio
 * from UCrop.Options, and on the action button writes the framed part to the output URI. The
 * result carries both the output and the input URI, which UCropContract reads back.
 */
class MyUCropActivity : AppCompatActivity() {

    /**
     * Assigned first in onCreate; every other member reads views through it.
     */
    private lateinit var binding: ActivityCropBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A launch without extras gets an empty bundle, so every option takes its default and
        // setImageData then finds no URIs and ends the screen with an error.
        val extras = intent.extras ?: Bundle()
        setupViews(extras)
        setImageData(extras)
    }

    private fun setupViews(extras: Bundle) = with(binding) {
        // Title text, subtitle text and the back icon all share this color; white when the option
        // is absent.
        val widgetColor = extras.getInt(UCrop.Options.EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, Color.WHITE)
        toolbar.title = extras.getString(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR)
        // The subtitle comes from this screen's own extra, not from UCrop.Options; without it the
        // toolbar has no subtitle.
        toolbar.subtitle = intent.getStringExtra(EXTRA_ADDITIONAL_TEXT)
        toolbar.setTitleTextColor(widgetColor)
        toolbar.setSubtitleTextColor(widgetColor)
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.navigationIcon?.setTint(widgetColor)
        toolbar.setNavigationOnClickListener { cancelCrop() }
        // Colors are applied only when their key is present, because getInt would otherwise give 0
        // (fully transparent) and replace the layout's own color.
        if (extras.containsKey(UCrop.Options.EXTRA_TOOL_BAR_COLOR)) {
            val toolbarColor = extras.getInt(UCrop.Options.EXTRA_TOOL_BAR_COLOR)
            toolbar.setBackgroundColor(toolbarColor)
            appBar.setBackgroundColor(toolbarColor)
        }
        // true gives dark status bar icons for a light bar; absent means false.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            extras.getBoolean(UCrop.Options.EXTRA_STATUS_BAR_LIGHT, false)
        if (extras.containsKey(UCrop.Options.EXTRA_UCROP_ROOT_VIEW_BACKGROUND_COLOR)) {
            root.setBackgroundColor(extras.getInt(UCrop.Options.EXTRA_UCROP_ROOT_VIEW_BACKGROUND_COLOR))
        }
        if (extras.containsKey(UCrop.Options.EXTRA_UCROP_LOGO_COLOR)) {
            imageViewLogo.setColorFilter(extras.getInt(UCrop.Options.EXTRA_UCROP_LOGO_COLOR))
        }
        if (extras.containsKey(UCrop.Options.EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE)) {
            layoutAction.btnAction.backgroundTintList =
                ColorStateList.valueOf(extras.getInt(UCrop.Options.EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE))
        }
        // Only the single action button is used on this screen.
        layoutAction.btnPrimaryDual.isVisible = false
        layoutAction.btnSecondaryAction.isVisible = false
        layoutAction.llDualButtons.isVisible = false
        layoutAction.btnAction.text = getString(android.R.string.ok)
        layoutAction.btnAction.setOnClickListener { cropAndSaveImage() }

        // Dims the area outside a circle instead of a rectangle when the option is true.
        ucrop.overlayView.setCircleDimmedLayer(extras.getBoolean(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, false))
        // A ratio given in the options wins; free-style or no ratio keeps the image's own one.
        val ratioX = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        // ratioX 16 and ratioY 9 give 16 / 9 ≈ 1.78; a 0 on either side, which is the default when
        // absent, keeps the source image's ratio.
        ucrop.cropImageView.setTargetAspectRatio(
            if (ratioX > 0 && ratioY > 0) ratioX / ratioY else GestureCropImageView.SOURCE_IMAGE_ASPECT_RATIO
        )
        // The spinner is shown only while a crop runs.
        pbLoading.isVisible = false
    }

    private fun setImageData(extras: Bundle) {
        val inputUri = extras.getParcelable<Uri>(UCrop.EXTRA_INPUT_URI)
        val outputUri = extras.getParcelable<Uri>(UCrop.EXTRA_OUTPUT_URI)
        // Without both URIs the crop view has nothing to load or nowhere to write, so the screen
        // ends at once with an error result.
        if (inputUri == null || outputUri == null) {
            setResultError(NullPointerException("Both input and output Uri must be specified"))
            finish()
            return
        }
        try {
            // An exception while setting the image becomes the error result and ends the screen.
            binding.ucrop.cropImageView.setImageUri(inputUri, outputUri)
        } catch (e: Exception) {
            setResultError(e)
            finish()
        }
    }

    private fun cropAndSaveImage() {
        // The button is disabled while the crop runs, so a second tap cannot start another one;
        // neither it nor the spinner is restored, because both callbacks finish the screen.
        binding.pbLoading.isVisible = true
        binding.layoutAction.btnAction.isEnabled = false
        binding.ucrop.cropImageView.cropAndSaveImage(
            Bitmap.CompressFormat.JPEG,
            CROP_QUALITY,
            object : BitmapCropCallback {
                override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                    // The ratio is computed in float: 1080 by 720 gives 1.5, where integer
                    // division would give 1. The input URI is copied from the launching intent, so
                    // the caller can tell which image the result belongs to.
                    setResult(
                        RESULT_OK,
                        Intent()
                            .putExtra(UCrop.EXTRA_OUTPUT_URI, resultUri)
                            .putExtra(UCrop.EXTRA_INPUT_URI, intent.getParcelableExtra<Parcelable>(UCrop.EXTRA_INPUT_URI))
                            .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, imageWidth / imageHeight.toFloat())
                            .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, imageWidth)
                            .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, imageHeight)
                    )
                    finish()
                }

                override fun onCropFailure(t: Throwable) {
                    setResultError(t)
                    finish()
                }
            }
        )
    }

    private fun cancelCrop() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Logs and sets the error result only; each caller finishes the screen itself.
     */
    private fun setResultError(throwable: Throwable) {
        Log.w("APP_TAG", "MyUCropActivity crop failed", throwable)
        setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, throwable))
    }

    companion object {
        const val EXTRA_ADDITIONAL_TEXT = "com.alvetec.ui.activity.MyUCropActivity.extras.ADDITIONAL_TEXT"
        /**
         * JPEG quality on the 0–100 scale passed to cropAndSaveImage.
         */
        private const val CROP_QUALITY = 90
    }
}
