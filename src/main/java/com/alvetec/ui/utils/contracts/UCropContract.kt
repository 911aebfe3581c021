/*
 * An activity result contract that builds a UCrop crop intent and sends it to MyUCropActivity,
 * optionally with an extra text taken from a string resource. It returns the cropped output URI
 * together with the original input URI.
 */
package com.alvetec.ui.utils.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.StringRes
import com.alvetec.ui.activity.MyUCropActivity
import com.yalantis.ucrop.UCrop

class UCropContract : ActivityResultContract<UCropContract.CropModel, UCropContract.CropResult?>() {

    data class CropModel(
        val input: Uri,
        val destination: Uri,
        val options: UCrop.Options,
        @StringRes val additionalText: Int? = null
    )

    data class CropResult(val cropUri: Uri?, val source: Uri)

    override fun createIntent(context: Context, model: CropModel): Intent {
        val additonalText = model.additionalText?.let { context.resources.getString(it) }
        return UCrop.of(model.input, model.destination)
            .withOptions(model.options)
            .getIntent(context)
            .apply {
                // Changes only the target class, so UCrop's extras and options stay on the intent.
                setClass(context, MyUCropActivity::class.java)

                // The extra is added only when a resource id was given; its string was resolved
                // from the context resources above.
                if (model.additionalText != null)
                    putExtra("com.alvetec.ui.activity.MyUCropActivity.extras.ADDITIONAL_TEXT", additonalText)
            }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CropResult? {
        var result: CropResult? = null
        // Any result other than RESULT_OK, such as a cancel, gives null, and so does an OK result
        // without an intent.
        if (resultCode != Activity.RESULT_OK) return null
        if (intent != null) {
            val uri = UCrop.getOutput(intent)
            // The returned intent must carry UCrop.EXTRA_INPUT_URI, or this line throws; cropUri
            // may still be null.
            val source = intent.getParcelableExtra<Parcelable>(UCrop.EXTRA_INPUT_URI)!! as Uri
            result = CropResult(uri, source)
        }
        return result
    }
}
