/*
 * Models an item as loading, hidden, failed or holding data; out D lets the Nothing-typed cases
 * fit any ScreedItemState<D>.
 */
package com.alvetec.ui.fragment.redesign

sealed class ScreedItemState<out D> {
    object Loading: ScreedItemState<Nothing>()
    object NoShow: ScreedItemState<Nothing>()
    data class Error(val error: Throwable): ScreedItemState<Nothing>()
    data class Success<S>(val data: S): ScreedItemState<S>()
}
