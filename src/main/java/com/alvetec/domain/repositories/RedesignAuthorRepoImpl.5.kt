package com.alvetec.domain.repositories

import android.net.Uri
import android.os.SystemClock
import android.util.Log
import com.alvetec.data.data.model.requests.author.AuthorProfileMediaUpdateRequestFactory
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.domain.usecase.media.MediaUseCase
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.ui.fragment.redesign.logbook.make.model.generation.HandbookGenerationList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

class RedesignAuthorRepoImpl(
    private val authorsUseCase: AuthorsUseCase,
    private val mediaUseCase: MediaUseCase
) : RedesignAuthorRepo {
    override suspend fun addLogbookImagesImages(slug: String, imageUris: List<Uri?>) {
        val logTag = "LogbookGalleryUpload"
        val n = imageUris.size
        val batchStart = SystemClock.elapsedRealtime()
        Log.d(logTag, "repo BATCH START slug=$slug count=$n (IO + semaphore=5, order=picker)")
        // Uploads run in parallel on IO, at most 5 at once; results keep the picker order.
        val orderedUploads = withContext(Dispatchers.IO) {
            // Null URIs are dropped, so upload indices count only the non-null entries.
            val orderedUris = imageUris.filterNotNull()
            val permits = Semaphore(5)
            // If any upload throws, coroutineScope cancels the remaining uploads and rethrows, so
            // the profile update below never runs.
            coroutineScope {
                // awaitAll returns results in launch order, not completion order, so the picker
                // order survives parallel uploads.
                orderedUris.mapIndexed { index, uri ->
                    async {
                        permits.withPermit {
                            val uploadStart = SystemClock.elapsedRealtime()
                            Log.d(logTag, "repo TUS upload START idx=${index + 1}/$n thread=${Thread.currentThread().name}")
                            val uploadedMedia = mediaUseCase.uploadMediaByTus(uri.toString(), "https://testing-images.example")
                            val dt = SystemClock.elapsedRealtime() - uploadStart
                            Log.d(logTag, "repo TUS upload DONE idx=${index + 1}/$n dtMs=$dt id=${uploadedMedia.id} file=${uploadedMedia.file}")
                            uploadedMedia
                        }
                    }
                }.awaitAll()
            }
        }
        val allElapsed = SystemClock.elapsedRealtime() - batchStart
        Log.d(logTag, "repo all TUS done count=${orderedUploads.size} batchDtMs=$allElapsed thread=${Thread.currentThread().name} → profile+update on IO")
        withContext(Dispatchers.IO) {
            val profileBefore = authorsUseCase.getAuthorProfile(slug)
            Log.d(logTag, "repo getAuthorProfile len=${(profileBefore.details as? LogbookDetails)?.pictures?.size ?: 0}")
            // The cast throws if details is not LogbookDetails; the safe cast in the log line
            // above only guards the logging.
            val logbook = profileBefore.details as LogbookDetails
            // Existing pictures come first and new uploads are appended after them; contains uses
            // equality, so an upload already in the list is not added twice.
            val mediaList = (logbook.pictures ?: emptyList()).toMutableList()
            orderedUploads.forEach { uploaded ->
                if (!mediaList.contains(uploaded)) mediaList.add(uploaded)
            }

            // Entries without an id are left out of the request.
            val updateRequest = AuthorProfileMediaUpdateRequestFactory.logbookPictures(mediaList.mapNotNull { it.id })

            authorsUseCase.updateAuthorMedia(profileBefore.author.slug, updateRequest, PosterType.LOGBOOK)
            Log.d(logTag, "repo updateAuthorMedia finished totalPictures=${mediaList.size}")
        }
        Log.d(logTag, "repo BATCH DONE slug=$slug totalBatchMs=${SystemClock.elapsedRealtime() - batchStart}")
    }

    override suspend fun replaceLogbookImage(slug: String, original: TusMedia, newUri: Uri) {
        // 1. Upload the new image
        val newMedia = mediaUseCase.uploadMediaByTus(newUri.toString(), "https://testing-images.example")

        // 2. Get profile
        val profile = authorsUseCase.getAuthorProfile(slug)
        val logbook = profile.details as LogbookDetails
        val currentMedia = logbook.pictures.orEmpty()
        // Without an id for the upload, the method returns and the profile is left unchanged.
        val newMediaId = newMedia.id ?: return

        // 3. Build a NEW list instead of mutating the existing one
        val updatedList = currentMedia.mapNotNull { media ->
            val newId = if (media.id == original.id) newMediaId else media.id
            newId
        }

        // 4. Update remote
        val updateRequest = AuthorProfileMediaUpdateRequestFactory.logbookPictures(updatedList)
        authorsUseCase.updateAuthorMedia(profile.author.slug, updateRequest, PosterType.LOGBOOK)

    }

    override suspend fun deleteLogbookImage(slug: String, imageToDelete: TusMedia) {
        val profile = authorsUseCase.getAuthorProfile(slug)
        val logbook = profile.details as LogbookDetails
        val imageId = imageToDelete.id ?: "no_id"

        // 1. Delete physical file
        mediaUseCase.deleteFile(imageId)

        // 2. Update the list without the deleted image
        val updatedIds = logbook.pictures
            ?.mapNotNull { it.id }
            ?.filter { it != imageId }
            ?: emptyList()

        val updateRequest = AuthorProfileMediaUpdateRequestFactory.logbookPictures(updatedIds)
        authorsUseCase.updateAuthorMedia(profile.author.slug, updateRequest, PosterType.LOGBOOK)

    }
    override suspend fun getGeneration(
        originalGenerations: List<HandbookGeneration>,
        query: String,
        page: Int
    ): HandbookGenerationList? {

        val allGenerations = originalGenerations

        // An empty query matches every generation; page is not used.
        val filteredList = allGenerations.filter { it.name.contains(query, ignoreCase = true) }

        // All matches are returned as a single page
        return HandbookGenerationList(
            items = filteredList,
            pages = 1,
            currentPage = 1,
            perPage = filteredList.size,
            total = filteredList.size
        )
    }


}
