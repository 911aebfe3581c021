package com.alvetec.presentation

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.activity.picker.media.VideoDto
import kotlinx.coroutines.Dispatchers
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
