/*
 * Applies a logbook posts-removal-authorship payload to both the first and remaining post sections
 * through the shared applyLogbookPostsRemovalAuthorshipPayload helper.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

import com.alvetec.domain.domain.eventbus.LogbookPostsRemovalAuthorshipPayload
import com.alvetec.ui.utils.applyLogbookPostsRemovalAuthorshipPayload

private suspend fun RedesignHomeVm.applyPostsRemovalAuthorship(
    payload: LogbookPostsRemovalAuthorshipPayload
) {
    firstPostSection.applyLogbookPostsRemovalAuthorshipPayload(payload)
    restPostsSection.applyLogbookPostsRemovalAuthorshipPayload(payload)
}
