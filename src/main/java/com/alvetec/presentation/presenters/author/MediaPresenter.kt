/*
 * Loads an author's media in pages of 25 and hands the growing list to the view. initialLoad and
 * refresh show the full-screen loader, loadMore the pagination one; all three end in loadMedia,
 * which appends the fetched items to the model and then hides both loaders. init must run first,
 * since the slug is lateinit.
 */
package com.alvetec.presentation.presenters.author

import com.arellomobile.mvp.InjectViewState
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.model.media.MediaModel
import com.alvetec.presentation.presenters.base.BasePresenter
import com.alvetec.presentation.view.author.MediaView
import org.koin.core.component.inject

@InjectViewState
class MediaPresenter : BasePresenter<MediaView>() {
	val mModel = MediaModel()
	private lateinit var mAuthorSlug: String

	private val useCase: AuthorsUseCase by inject()

	fun init(slug: String) {
		mAuthorSlug = slug
	}

	fun initialLoad() {
		if (mModel.mediaList != null)
			return

		viewState.showLoading()
		loadMedia()
	}

	private fun loadMedia() = launchIO {
		// Requests the page after the model's current one, e.g. current page 0 gives page 1.
		val mediaList = useCase.getAuthorMedia(mAuthorSlug, mModel.currentPage + 1, MEDIA_PER_PAGE)

		mModel.loadedMedia.addAll(mediaList.items)
		mModel.mediaList = mediaList

		UI {
			viewState.updateMedia(mModel.loadedMedia)
			viewState.hideLoading()
			viewState.hidePaginationLoading()
		}
	}

	fun loadMore() {
		if (mModel.canLoadMore) {
			viewState.showPaginationLoading()
			loadMedia()
		}
	}

	fun refresh() {
		mModel.reset()
		viewState.showLoading()
		loadMedia()
	}

	fun onMediaClicked(media: TusMedia) {
		// indexOf gives -1 when the item is not in the loaded list.
		viewState.onGalleryItemClicked(mModel.loadedMedia, mModel.loadedMedia.indexOf(media))
	}

	private companion object {
		const val MEDIA_PER_PAGE = 25
	}
}
