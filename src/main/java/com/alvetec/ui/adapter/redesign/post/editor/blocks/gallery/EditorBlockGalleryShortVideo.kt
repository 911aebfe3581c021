/*
 * Keeps one short video in a Groupie section with a spacer header, a change-video button footer
 * and a single preview item, and tracks whether its upload has finished. A coroutine in
 * viewModelScope asks the repository about the current UUID every second, sets the loaded flag
 * once the state is Tus and then notifies the owner. The loop starts in init and again when an
 * observer registers, and it is cancelled when one unregisters. Picking a new video through the
 * navigator starts a new upload, swaps the current UUID and replaces the preview.
 */
package com.alvetec.ui.adapter.redesign.post.editor.blocks.gallery

import com.alvetec.R
import com.alvetec.domain.MediaWithState
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.repositories.MediaRepository
import com.alvetec.ui.activity.picker.media.VideoDto
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.redesign.ButtonItem
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Section
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class EditorBlockGalleryShortVideo(
    private val initShortMediaUUID: UUID,
    private val initShortVideoLocalDto: VideoDto,
    private val appNavigator: AppNavigator,
    private val mediaRepository: MediaRepository,
    private val onLoadingItemsStateChange: () -> Unit,
    private val onAllItemsRemoved: (EditorBlockGalleryShortVideo) -> Unit,
    private val viewModelScope: CoroutineScope,
) : Section() {

    /**
     * Set only by checkIfAllLoaded and not reset when the video changes, so after a change it
     * keeps the previous value until the next poll tick.
     */
    private var isAllLoaded = false
    /**
     * Reassigned on each video change, and every repository lookup in this class keys on it.
     */
    private var currentVideoUUID: UUID = initShortMediaUUID
    private var currentVideoLocalDto: VideoDto = initShortVideoLocalDto
    private var pollingJob: Job? = null

    /**
     * Throws IllegalStateException whenever the current upload is not yet in the Tus state, so
     * callers should check loadingState first.
     */
    val shortVideoTusMedia: TusMedia
        get() {
            val mediaWithState = mediaRepository.getMediaWithState(currentVideoUUID)
            return (mediaWithState as? MediaWithState.Tus)?.tusMedia
                ?: throw IllegalStateException("EditorBlockGalleryShortVideo getShortVideoTusMedia: uuid $currentVideoUUID state not Tus")
        }

    /**
     * True means the upload had reached Tus at the last poll.
     */
    val loadingState: Boolean
        get() = isAllLoaded

    private val addMediaItem = ButtonItem(
        actionData = ProfileActionButtonData(
            buttonType = ProfileActionButtonDataType.WHITE,
            actionName = "Change video",
            isEnabled = true,
            onAction = this::onAddMediaClick
        )
    )

    init {
        setHeader(
            EmptySpaceItem(R.dimen.redesign_default_margin_2_4)
        )
        setFooter(addMediaItem)
        add(
            EditorBlockShortVideoPreview(
                videoUUID = currentVideoUUID,
                localVideoDto = currentVideoLocalDto,
                onDeleteClick = null,
                onMediaClick = this::onMediaClick,
            )
        )
        // The guard in startPolling stops a later registerGroupDataObserver from launching a
        // second loop alongside this one.
        startPolling()
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        super.registerGroupDataObserver(groupDataObserver)
        startPolling()
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        super.unregisterGroupDataObserver(groupDataObserver)
        // Status checks stop while the section is detached, and registering an observer again
        // restarts them through startPolling.
        pollingJob?.cancel()
    }

    private fun startPolling() {
        // A finished or cancelled job reads as inactive and gets replaced, while a running one is
        // kept so two loops never poll at once.
        if (pollingJob?.isActive == true) return
        // Polls the upload state once per second while the scope is active and the section is attached
        pollingJob = viewModelScope.launch {
            // Runs until viewModelScope is cancelled or the section is detached. The listener fires
            // on every tick, even when the state has not changed.
            while (isActive) {
                delay(timeMillis = 1000)
                checkIfAllLoaded()
            }
        }
    }

    /**
     * Does nothing until the upload is Tus, then opens the gallery viewer with that single media
     * at index 0.
     */
    internal fun onMediaClick() {
        (mediaRepository.getMediaWithState(currentVideoUUID) as? MediaWithState.Tus)?.tusMedia?.let {
            appNavigator.onGalleryItemClicked(listOf(it), 0)
        }
    }

    internal fun onAddMediaClick() {
        val requestKey = "234567".toString()
        // The listener expects a list and uses only its first element, cast to VideoDto.
        appNavigator.setResultListener(requestKey) {
            (it as? List<*>)?.firstOrNull()?.let { videoDto ->
                onChangeShortVideo(videoDto as VideoDto)
            }
        }
        appNavigator.openVideoPicker(
            actionName = "Insert",
            resultCode = requestKey,
            maxItems = 1,
            minItems = 1,
            maxVideoLength = 60
        )
    }

    private fun onChangeShortVideo(videoDto: VideoDto) {
        // startUploadVideo returns the UUID of the new upload, and the old UUID is dropped, so
        // polling follows the new one from the next tick.
        currentVideoUUID = mediaRepository.startUploadVideo(videoDto)
        currentVideoLocalDto = videoDto
        // Removing the old preview before adding the new one leaves a single body item.
        clear()
        add(
            EditorBlockShortVideoPreview(
                videoUUID = currentVideoUUID,
                localVideoDto = currentVideoLocalDto,
                onDeleteClick = null,
                onMediaClick = this::onMediaClick,
            )
        )
    }

    private fun onDeleteShortClick() {
        onAllItemsRemoved(this)
    }

    private fun checkIfAllLoaded() {
        // Any result other than MediaWithState.Tus counts as not loaded.
        isAllLoaded = mediaRepository.getMediaWithState(currentVideoUUID) is MediaWithState.Tus
        onLoadingItemsStateChange.invoke()
    }
}
