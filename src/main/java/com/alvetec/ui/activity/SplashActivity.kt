/*
 * Serves as a launch screen: onCreate passes the launch intent's extras to the injected
 * presenter's requirement check. The startMainActivity view callback then opens MainActivity with
 * firstAction and a copy of the launch intent's extras and data, and closes this screen.
 */
package com.alvetec.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import com.arellomobile.mvp.presenter.InjectPresenter
import com.alvetec.presentation.presenters.SplashPresenter
import com.alvetec.presentation.view.SplashView
import com.alvetec.ui.activity.base.ActivityBase

class SplashActivity : ActivityBase(), SplashView {
    
    companion object {
        /**
         * Marks a notification launch. When this key is present, the presenter receives null
         * instead of the extras.
         */
        const val EXTRA_NOTIFICATION_DATA = "com.alvetec.ui.activity.extra.EXTRA_NOTIFICATION_DATA"
    }
    
    @InjectPresenter
    lateinit var presenter: SplashPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        Log.d("APP_TAG", "SplashActivity onCreate:")
        
        // Notification launches pass no extras to the presenter. Extras are
        // still forwarded to [MainActivity] in [startMainActivity].
        val hasExtraNotificationData =
            intent?.extras?.containsKey(EXTRA_NOTIFICATION_DATA) ?: false
        // For example, extras holding only EXTRA_NOTIFICATION_DATA yield null, while any other
        // extras pass through unchanged.
        val extras = if (hasExtraNotificationData) null else intent?.extras

        Log.d("APP_TAG", "SplashActivity onCreate: extras $extras");
        presenter.checkAppRequirements(extras)
        Log.d("APP_TAG", "SplashActivity onCreate: checkAppRequirements")

    }

    override fun startMainActivity(firstAction: String) {
        Log.d("APP_TAG", "SplashActivity startMainActivity: firstAction $firstAction")
        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            putExtra("FIRST_ACTION", firstAction)
            // This runs after putExtra, so an incoming FIRST_ACTION extra would replace
            // firstAction here.
            putExtras(this@SplashActivity.intent)
            data = this@SplashActivity.intent.data
        }
        startActivity(intent)
        // Finishing removes the splash screen from the back stack, so Back from MainActivity does
        // not return to it.
        finish()
    }

  override fun navigateToLogin() {
  }

  override fun showError(message: String) {
  }
}
