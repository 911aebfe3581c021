/*
 * The three cases for the logbook cover area: show a given cover, prompt to add one, or show
 * nothing.
 */
package com.alvetec.ui.fragment.redesign.logbook

import com.alvetec.domain.domain.model.media.TusMedia

sealed class RedesignLogbookDataCoverState {
    data class ShowCover(val cover: TusMedia): RedesignLogbookDataCoverState()
    object ShowAddCover: RedesignLogbookDataCoverState()
    object NotShow: RedesignLogbookDataCoverState()
}
