/*
 * Handles the Apple sign-in redirect that opens this activity and reports the outcome as
 * broadcasts within the app, then closes itself. onCreate passes only callback URIs to
 * handleAppleResponse. That method checks the state against SocialLoginManager.appleAuthState
 * before it reads the code or error parameters.
 */
package com.alvetec.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import com.alvetec.domain.managers.social.SocialLoginManager

class AppleAuthActivity: AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("APP_TAG","AppleAuthActivity onCreate: " )
       intent?.let {
          it.data?.let { uri ->
              // Query parameters carry the authorization code, so they are kept out of the log
              Log.d("APP_TAG","AppleAuthActivity onCreate: uri ${uri.buildUpon().clearQuery().build()}" )
              // A URI without this callback prefix gets no broadcast, and the activity just
              // finishes.
              if (uri.toString().startsWith("https://testing.appvendor.example/auth/apple/callback")) {
                  handleAppleResponse(uri)
              }
          }


       }
        // finish runs on every path, so the activity never stays open after a redirect.
        finish()
    }

    private fun handleAppleResponse(uri: Uri) {
        Log.d("APP_TAG","AppleAuthActivity handleAppleResponse: uri ${uri.buildUpon().clearQuery().build()}" )
        val state = uri.getQueryParameter("state")
        // A missing or mismatched state ends handling here, so a code from a different sign-in
        // attempt is never broadcast as a success.
        if (state == null || state != SocialLoginManager.appleAuthState) {
            sendBroadcast(Intent("APPLE_AUTH_ERROR").apply {
                // setPackage means only receivers in this app get the result.
                setPackage(packageName)
                putExtra("error", "Invalid state parameter")
            })
            return
        }

        when {
            // The code check comes first, so a URI with both code and error counts as a success.
            uri.getQueryParameter("code") != null -> {
                val authCode = uri.getQueryParameter("code")
                sendBroadcast(Intent("APPLE_AUTH_SUCCESS").apply {
                    setPackage(packageName)
                    putExtra("code", authCode)
                })
                exchangeCodeForToken(authCode)
            }
            uri.getQueryParameter("error") != null -> {
                val error = uri.getQueryParameter("error")
                sendBroadcast(Intent("APPLE_AUTH_ERROR").apply {
                    setPackage(packageName)
                    putExtra("error", error)
                })
            }
            else -> {
                sendBroadcast(Intent("APPLE_AUTH_ERROR").apply {
                    setPackage(packageName)
                    putExtra("error", "Unknown response from Apple")
                })
            }
        }
    }
    private fun exchangeCodeForToken(code: String?) {
    }

}
