package com.alvetec.ui.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import androidx.core.net.toUri
import androidx.test.core.app.ApplicationProvider
import com.alvetec.AppStart
import com.alvetec.R
import com.alvetec.ui.activity.crop.CropOptionsFactory
import com.alvetec.ui.utils.contracts.UCropContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The crop screen as UCropContract opens it: the picked image is cut to the options' frame and the
 * contract reads back the output and the source.
 */
// A plain Application: the crop screen needs nothing TheApp sets up.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class MyUCropActivityTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun pickedImage(width: Int, height: Int): Uri {
        val file = File(context.cacheDir, "picked.png")
        file.outputStream().use {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return file.toUri()
    }

    private fun launchCrop(model: UCropContract.CropModel) =
        AppStart.start(UCropContract().createIntent(context, model), MyUCropActivity::class.java)

    /** Ends the crop screens, which a later test's night-mode change would otherwise recreate. */
    @After
    fun endCropScreens() = AppStart.endLaunchedActivities()

    @Test
    fun coverCropCutsTheImageTwoToOne() {
        val input = pickedImage(400, 300)
        val output = File.createTempFile("avatar_", ".jpg", context.cacheDir).toUri()
        val activity = launchCrop(
            UCropContract.CropModel(input, output, CropOptionsFactory.createCoverCropOptions(context))
        )
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<android.view.View>(R.id.btnAction).performClick()

        val result = UCropContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertNotNull(result)
        assertEquals(input, result!!.source)
        assertEquals(output, result.cropUri)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(File(result.cropUri!!.path!!).path, bounds)
        // The frame is 2:1, so the cut is the image's full width and half as high (rounding aside).
        assertEquals(2f, bounds.outWidth / bounds.outHeight.toFloat(), 0.02f)
    }

    @Test
    fun unreadableImageEndsTheScreenWithoutResult() {
        val missing = File(context.cacheDir, "missing.png").toUri()
        val output = File.createTempFile("avatar_", ".jpg", context.cacheDir).toUri()
        val activity: Activity = launchCrop(
            UCropContract.CropModel(missing, output, CropOptionsFactory.createCircleCropOptions(context))
        )

        assertEquals(true, activity.isFinishing)
        assertNull(UCropContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
    }
}
