/*
 * Writes the payload to the debug log, then applies it to the posts section only; unlike the
 * anonymizer, it leaves the cached post list untouched.
 */
package com.alvetec.ui.fragment.redesign.logbook

import android.util.Log
import com.alvetec.domain.domain.eventbus.LogbookPostsRemovalAuthorshipPayload
import com.alvetec.ui.utils.applyLogbookPostsRemovalAuthorshipPayload

/**
 * Logs a posts-removal-authorship payload and applies it to the posts section.
 */
class PostsRemovalLogger(private val vm: RedesignLogbookVM) {

    fun invoke(payload: LogbookPostsRemovalAuthorshipPayload) {
        Log.d("APP_TAG", "RedesignLogbookVM: onLogbookPostsRemovalAuthorshipEvent payload=$payload")
        vm.postsSection.applyLogbookPostsRemovalAuthorshipPayload(payload)
    }

}
