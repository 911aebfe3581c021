// Stand-in for the chat SDK (org.gallarel.android.sdk): not served here; only the members this app calls.
package org.gallarel.android.sdk.api

import android.content.Context
import org.gallarel.android.sdk.api.auth.AuthenticationService

/**
 * The SDK's entry point.
 */
class Matrix(context: Context) {
    private val appContext = context.applicationContext ?: context

    fun authenticationService() = AuthenticationService(appContext)
}
