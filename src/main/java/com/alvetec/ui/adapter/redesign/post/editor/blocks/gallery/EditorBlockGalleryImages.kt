/*
 * Holds a post's image gallery as a Groupie section: a horizontal carousel of media items plus an
 * upload button footer. Each item holds only a UUID, its upload state is looked up in
 * mediaRepository, and an item counts as ready once that state is Tus. Adding, deleting and
 * re-cropping all edit mediaItems and then call refreshMedia, which restamps every item's size
 * state, pushes the list to the carousel adapter, rebuilds the footer and reports loading state. A
 * coroutine in viewModelScope polls the loading state once a second while the gallery holds media.
 */
package com.alvetec.ui.adapter.redesign.post.editor.blocks.gallery

import android.net.Uri
import android.util.Log
import com.alvetec.R
import com.alvetec.domain.MediaWithState
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.repositories.MediaRepository
import com.alvetec.ui.activity.crop.ImageCropType
import com.alvetec.ui.activity.picker.media.ImageDto
import com.alvetec.ui.adapter.CarouselGroup
import com.alvetec.ui.adapter.redesign.ButtonItem
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Picks the layout variant from the media count; a count of 0 or below also falls into
 * FOUR_AND_MORE.
 */
fun Int.sizeToEditorBlockGalleryState(): EditorBlockGalleryState = when(this){
    1 -> EditorBlockGalleryState.ONE
    2 -> EditorBlockGalleryState.TWO
    3 -> EditorBlockGalleryState.THREE
    else -> EditorBlockGalleryState.FOUR_AND_MORE
}

class EditorBlockGalleryImages(
    private val initMediaUUIDs: List<UUID>,
    private val appNavigator: AppNavigator,
    private val mediaRepository: MediaRepository,
    private val onLoadingItemsStateChange: () -> Unit,
    private val onAllItemsRemoved: (EditorBlockGalleryImages) -> Unit,
    private val viewModelScope: CoroutineScope,
) :
    Section() {
    private val mediaAdapter = GroupieAdapter()

    /**
     * Declared before addMediaFooter because buildAddPhotoFooter reads mediaItems.size while the
     * properties are being initialized.
     */
    private val mediaItems = initMediaUUIDs.map {
        EditorBlockGalleryImagesImageItem(
            it,
            ::onDeleteMediaLick, ::onCropMediaLick, ::onMediaClick, initMediaUUIDs.size.sizeToEditorBlockGalleryState()
        )
    }.toMutableList()

    private var addMediaFooter: ButtonItem = buildAddPhotoFooter()

    private var isAllLoaded: Boolean = false


    private fun renderGalleryState() {
    }

    init {
        setFooter(addMediaFooter)
        // If initMediaUUIDs is empty, this already calls onAllItemsRemoved during construction.
        refreshMedia()
        add(CarouselGroup(
            mediaAdapter,
            R.dimen.redesign_default_margin_3_4,
            R.dimen.redesign_default_margin_2_4
        ))
        // Periodically re-checks whether all media have finished uploading
        viewModelScope.launch {
            // Runs while viewModelScope stays active and the gallery still has media.
            while (isActive && mediaItems.isNotEmpty()) {
                delay(1000)
                checkIfAllLoaded()
            }
        }
    }

    /**
     * The Boolean argument is true only while fewer than 20 media are held, the same cap the add
     * handlers enforce.
     */
    private fun buildAddPhotoFooter() = ButtonItem(
        ProfileActionButtonData(
            ProfileActionButtonDataType.WHITE,
            "Upload another photo",
            mediaItems.size < 20,
            ::onAddMediaClick
        )
    )

    private fun refreshAddPhotoFooter() {
        addMediaFooter = buildAddPhotoFooter()
        setFooter(addMediaFooter)
    }

    private fun refreshMedia() {
        // Every item is copied with the state for the current count, e.g. three items all become
        // THREE, so all cells keep matching sizes after any add or remove.
        val oldMediaItems = mediaItems.toList()
        mediaItems.clear()
        mediaItems.addAll(
            oldMediaItems.map {
                it.copy(galleryState = oldMediaItems.size.sizeToEditorBlockGalleryState())
            }
        )

        mediaAdapter.replaceAll(mediaItems)
        checkIfAllLoaded()
        refreshAddPhotoFooter()
        if (mediaItems.isEmpty()) {
            onAllItemsRemoved(this)
        }
    }

    fun getLoadingState(): Boolean {
        return isAllLoaded
    }

    fun getAllMedia(): List<TusMedia> {
        return mediaItems.map {
            // Throws unless every item's state is Tus, the same test checkIfAllLoaded uses to set
            // isAllLoaded.
            val media = mediaRepository.getMediaWithState(it.mediaWithStateUUID)
            (media as? MediaWithState.Tus)?.tusMedia
                ?: throw IllegalStateException("EditorBlockGallery getAllMedia: uuid ${it.mediaWithStateUUID} state not Tus")
        }
    }

    // region on media click

    private fun onMediaClick(mediaUUID: UUID) {
        val type = mediaRepository.getMediaWithState(mediaUUID)
        if (type is MediaWithState.Tus) {
            type.tusMedia?.let {
                appNavigator.onGalleryItemClicked(listOf(it), 0)
            }
        }
    }

    // endregion

    // region on add media
    private fun onAddMediaClick() {
        if (mediaItems.size >= 20) {
            return
        }
        // For example, with 17 media held the picker gets 1 and 3 as its last two arguments.
        val remainingSlots = 20 - mediaItems.size
        val resultCode = "234567"
        appNavigator.setResultListener(resultCode) {
            (it as? List<ImageDto>)?.let { it1 -> onAddGalleryBlock(it1) }
        }
        appNavigator.openMultipleImagesPicker(
            "Insert",
            resultCode,
            1,
            remainingSlots
        )
    }

    private fun onAddGalleryBlock(mediaDto: List<ImageDto>) {
        // Slots are counted again because items may have changed while the picker was open; with
        // 18 held and 5 picked, only the first 2 are uploaded.
        val remainingSlots = (20 - mediaItems.size).coerceAtLeast(0)
        if (remainingSlots <= 0) {
            return
        }
        val mediasToAdd = mediaDto.take(remainingSlots)
        val debugOpId = java.util.UUID.randomUUID().toString().take(8)
        Log.d(
            LOG_TAG,
            "[$debugOpId] EditorBlockGalleryImages onAddGalleryBlock picked=${mediaDto.size} toAdd=${mediasToAdd.size} existingSlots=${mediaItems.size} uris=${
                mediasToAdd.map { "${it.uri.scheme}:${it.uri.lastPathSegment?.take(40)}" }
            }"
        )
        val uploadedMedia = mediasToAdd.map {
            // Each picked image starts its own upload and comes back as the UUID that the new item
            // tracks.
            mediaRepository.startUploadImage(it)
        }
        Log.d(
            LOG_TAG,
            "[$debugOpId] startUploadImage returned uuids=${uploadedMedia.map { it.toString().take(8) }}"
        )
        mediaItems.addAll(
            uploadedMedia.map {
                EditorBlockGalleryImagesImageItem(
                    it,
                    ::onDeleteMediaLick,
                    ::onCropMediaLick,
                    ::onMediaClick,
                    (mediaItems.size + uploadedMedia.size).sizeToEditorBlockGalleryState()
                )
            }
        )
        refreshMedia()
    }

    // endregion

    // region on delete lick
    private fun onDeleteMediaLick(uuid: UUID) {
        // Removing the last item makes refreshMedia call onAllItemsRemoved.
        mediaItems.removeIf { it.mediaWithStateUUID == uuid }
        refreshMedia()
    }
    // endregion

    // region on crop lick

    private fun onCropMediaLick(uuid: UUID) {
        val avatarCropResultCode = "CROP_POST_GALLERY_ITEM"
        // The listener is registered before the crop screen opens; results that are not a Uri are
        // ignored.
        appNavigator.setResultListener(avatarCropResultCode) { uri ->
            if (uri is Uri) changeCover(uuid, uri)
        }
        val currMediaState = mediaRepository.getMediaWithState(uuid)
        val imageCropType = ImageCropType.COVER

        appNavigator.openImageCrop(
            when (currMediaState) {
                is MediaWithState.Error, is MediaWithState.Loading -> TODO(
                    "Logic error"
                )
                is MediaWithState.Local -> {
                    currMediaState.localMedia.url
                }
                is MediaWithState.Mx -> {
                    currMediaState.localMedia.url
                }
                is MediaWithState.Tus -> Uri.parse(currMediaState.tusMedia.fullUrl)
            }, avatarCropResultCode, imageCropType
        )
    }

    private fun changeCover(oldUUID: UUID, coverUri: Uri) {
        // The cropped image is uploaded as new media and its UUID replaces the old one at the same
        // position, so isAllLoaded stays false until that upload reaches Tus.
        val newUUID = mediaRepository.startUploadMedia(coverUri)
        mediaItems.replaceAll {
            if (it.mediaWithStateUUID == oldUUID) {
                EditorBlockGalleryImagesImageItem(
                    newUUID, ::onDeleteMediaLick, ::onCropMediaLick, ::onMediaClick,
                    mediaItems.size.sizeToEditorBlockGalleryState()
                )
            } else {
                it
            }
        }
        refreshMedia()
    }
    // endregion

    // region state (triggering updates)
    private fun checkIfAllLoaded() {
        // all returns true on an empty list, so an empty gallery counts as loaded.
        isAllLoaded = mediaItems.all {
            mediaRepository.getMediaWithState(it.mediaWithStateUUID) is MediaWithState.Tus
        }
        // The callback fires on every check, including each one-second poll, whether or not the
        // value changed.
        onLoadingItemsStateChange()
    }
    // endregion

    companion object {
        private const val LOG_TAG = "PostEditorGalleryUpload"
    }
}
