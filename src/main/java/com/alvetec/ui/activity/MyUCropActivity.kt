package com.alvetec.ui.activity

import android.os.Bundle
import com.yalantis.ucrop.UCropActivity

/**
 * uCrop's screen, started by UCropContract; an optional line of text from the caller is shown
 * under the toolbar title.
 */
class MyUCropActivity : UCropActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra(EXTRA_ADDITIONAL_TEXT)?.let { supportActionBar?.subtitle = it }
    }

    companion object {
        const val EXTRA_ADDITIONAL_TEXT = "com.alvetec.ui.activity.MyUCropActivity.extras.ADDITIONAL_TEXT"
    }
}
