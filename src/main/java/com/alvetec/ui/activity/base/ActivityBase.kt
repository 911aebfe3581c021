package com.alvetec.ui.activity.base

import com.arellomobile.mvp.MvpAppCompatActivity

/**
 * Base activity class of the app.
 */
abstract class ActivityBase : MvpAppCompatActivity() {

}
