// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.util

/**
 * A started operation that can still be stopped.
 */
interface Cancelable {
    fun cancel() = Unit
}

internal object NoOpCancellable : Cancelable
