package com.alvetec.presentation

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.activity.picker.media.VideoDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Выполняет обработку выбранного короткого видео в IO.
 */
suspend fun onShortVideoPicked(presenter: MainPresenter, author: Author, videoDto: VideoDto) {
    // Switches to the IO dispatcher so the block runs off the caller's thread; the caller suspends
    // until it has finished.
    withContext(Dispatchers.IO) {
        shortVideoPickedIoBlock(presenter, author, videoDto)
    }
}

/**
 * The view gets the picked video 500 ms later, on the main thread.
 */
private suspend fun shortVideoPickedIoBlock(presenter: MainPresenter, author: Author, videoDto: VideoDto) {
    delay(500)
    withContext(Dispatchers.Main) {
        presenter.viewState.handleShortVideoPicked(videoDto = videoDto, author = author)
    }
}
