/*
 * Backs the screen that previews a post draft before publishing, showing it read-only and offering
 * publish or return-to-edit. The constructor sets the title and starts mirroring the repository's
 * selected poster into posterState. init() rebuilds screenSection from the draft in
 * CreatePostRepo, so it must run before the list shows anything. Publishing, finalizing the
 * repository and closing post creation happen in that order inside one coroutine.
 */
package com.alvetec.ui.fragment.redesign.post.publish.preview

import android.view.MenuItem
import androidx.lifecycle.viewModelScope
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.model.tags.Tag
import com.alvetec.domain.models.MotoMedia
import com.alvetec.domain.repositories.CreatePostRepo
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.post.PostActionsListener
import com.alvetec.ui.adapter.post.PostItem
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.fragment.redesign.post.PostManager
import com.alvetec.ui.fragment.redesign.post.editor.RedesignEditorPoster
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RedesignPostPublishPreviewVm(
    private val appNavigator: AppNavigator,
    private val authorRepo: RedesignAuthorRepo,
    private val createPostRepo: CreatePostRepo,
) : BaseGroupieWithActionVm(), IRedesignPostPublishPreviewVm {

    /**
     * Stays null until selectedPosterFlow first emits; after that, each emitted value is wrapped
     * in a new RedesignEditorPoster.
     */
    override val posterState: MutableStateFlow<RedesignEditorPoster?> = MutableStateFlow(null)

    private var autoBrandChannelSlug: String? = null

    private val tagsAdapter = GroupieAdapter()

    init {
        viewModelScope.launch {
            titleFlow.emit("Publishing settings")
        }
        viewModelScope.launch {
            // This collection lasts as long as viewModelScope, so a poster picked elsewhere while
            // the screen is open updates the preview.
            createPostRepo.selectedPosterFlow.collectLatest {
                posterState.emit(RedesignEditorPoster(it))
            }
        }
    }

    override fun init() {
        val postData = createPostRepo.postData
        // Clearing first means calling init() again replaces the preview blocks instead of
        // appending a second copy.
        screenSection.clear()
        // The draft is converted to a Post so the preview uses the same block builder as a real
        // post.
        val blocks = PostManager.getPostDetailsFullBlocksByListener(
            postData.toPost(),
            null,
            null,
            // The preview is read-only, so post actions are ignored
            object : PostActionsListener {
                override fun onShowButtonClicked(item: PostItem) {}

                override fun onFollowClick(item: PostItem) {}

                override fun onFollowPostClick(post: Post) {}

                override fun onUpvoteClicked(post: Post) {}

                override fun onDownvoteClicked(post: Post) {}

                override fun onGalleryItemClicked(media: List<TusMedia>, position: Int) {}

                override fun onMotoGalleryMediaClick(media: List<MotoMedia>, position: Int) {}

                override fun onPostAvatarClicked(post: Post) {}

                override fun onAuthorClick(author: Author) {}

                override fun onCommentsClicked(post: Post) {}

                override fun onShareClicked(post: Post) {}

                override fun onShareLinkClicked(post: Post) {}

                override fun onMenuClicked(post: Post, menuItem: MenuItem) {}

                override fun onTagClicked(post: Post, tag: Tag) {}

                override fun onPostClicked(post: Post) {}

                override fun onRepostAuthorClick(repost: Post) {}

                override fun onRepostPostClick(repost: Post) {}

                override fun onPostShown(post: Post, postFeedType: PostFeedType) {}

                override fun onSourceClick(post: Post) {}
            }
        )
        // Only the first element of the returned pair is shown; the second is dropped.
        screenSection.addAll(blocks.first)
    }

    override fun onPublishClick() {
        viewModelScope.launch(snackBarErrorHandler) {
            // The loading flag is raised before the suspending publish call.
            isLoadingFlow.emit(true)
            val post = createPostRepo.publish()
            // This runs only after publish() returns; if publish throws, finalize and navigation
            // are skipped and snackBarErrorHandler receives the error.
            createPostRepo.finalize()
            appNavigator.closePostCreation(post.slug)
        }
    }

    override fun onEditClick() {
        // The repository is left untouched, so the editor can reopen the same draft.
        appNavigator.backToPostCreationEditor()
    }

}
