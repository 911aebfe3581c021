/*
 * Hands one authorship-removal payload to the posts section and then the tabs section, so both
 * lists apply it.
 */
package com.alvetec.ui.fragment.redesign.channel

import com.alvetec.domain.domain.eventbus.LogbookPostsRemovalAuthorshipPayload
import com.alvetec.ui.utils.applyLogbookPostsRemovalAuthorshipPayload

internal suspend fun RedesignChannelViewModel.applyAuthorshipRemoval(payload: LogbookPostsRemovalAuthorshipPayload) {
    postsSection.applyLogbookPostsRemovalAuthorshipPayload(payload)
    tabsSection.applyLogbookPostsRemovalAuthorshipPayload(payload)
}
