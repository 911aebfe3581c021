// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api

import android.content.Context
import org.matrix.android.sdk.api.auth.AuthenticationService

/**
 * The SDK's entry point.
 */
class Matrix(context: Context) {
    private val appContext = context.applicationContext ?: context

    fun authenticationService() = AuthenticationService(appContext)
}
