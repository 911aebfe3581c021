/*
 * Three cover modes: an add-cover prompt, an existing cover image, or nothing shown.
 */
package com.alvetec.ui.fragment.redesign.channel

import com.alvetec.domain.domain.model.media.TusMedia

sealed class RedesignChannelDataCoverState {
    object ShowAddCover : RedesignChannelDataCoverState()
    data class ShowCover(val cover: TusMedia) : RedesignChannelDataCoverState()
    object NotShow : RedesignChannelDataCoverState()
}
