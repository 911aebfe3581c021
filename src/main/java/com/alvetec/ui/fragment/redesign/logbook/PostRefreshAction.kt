package com.alvetec.ui.fragment.redesign.logbook

import com.alvetec.domain.domain.model.posts.Post

/**
 * Reloads the logbook when a [Post] is emitted. The post itself is not used.
 */
internal class PostRefreshAction(
    private val viewModel: RedesignLogbookVM,
) {
    /**
     * Any emitted post triggers the same full reload.
     */
    suspend operator fun invoke(post: Post) {
        viewModel.onRefresh()
    }
}
