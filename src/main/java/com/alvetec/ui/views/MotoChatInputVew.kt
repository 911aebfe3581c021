/*
 * Implements a chat message composer: an edit field, a strip of image attachments, and one banner
 * that shows a reply, edit, forward or link-preview context. Each text change re-evaluates the
 * send button and scans for URLs. URLs are coloured, and after a pause the first one is fetched as
 * a preview through PostsUseCase. Picked or cropped images return through AppNavigator result
 * listeners and start uploads in MediaRepository. The returned UUID list is the shared state read
 * by the attachment strip, the per-UUID upload-state collectors that drive the send button, and
 * the Listener. Confirming hands everything to the Listener and clears the view; all coroutines
 * run in a view-owned scope cancelled on detach.
 */
package com.alvetec.ui.views

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alvetec.R
import com.alvetec.databinding.VChatInputBinding
import com.alvetec.domain.MediaWithState
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.model.posts.Link
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.models.MotoMedia
import com.alvetec.domain.repositories.MediaRepository
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.activity.crop.ImageCropType
import com.alvetec.ui.activity.picker.media.ImageDto
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.ui.items.ChatInputMediaItem
import com.alvetec.ui.chats.ui.models.ChatInputData
import com.alvetec.ui.chats.ui.models.MessageData
import com.alvetec.ui.chats.ui.screens.messages.ForwardMessageArgs
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.utils.URL_PATTERN
import com.alvetec.ui.utils.extensions.hideKeyboard
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The AttributeSet is non-null, so the view is built from XML; JvmOverloads gives the two-argument
 * constructor that layout inflation calls, filling in the default style values.
 */
class MotoChatInputVew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Alvetec_Widget_MediaWithState
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), KoinComponent {

    /**
     * Each dependency is resolved from Koin once, when the view is constructed, through
     * KoinComponent.get.
     */
    private val redesignAuthorRepo: RedesignAuthorRepo = get()
    private val useCase: PostsUseCase = get()
    private val appNavigator: AppNavigator = get()
    private val mediaRepo: MediaRepository = get()
    private val singleEventBus: SingleEventBus = get()

    /**
     * Host callbacks. onInputConfirm receives the composed input plus whichever context is set.
     * onClearInputState is fired only by clearExtras. onAttachmentsChanged receives the UUID list
     * whenever showImageAttachments runs with notifyListener set to true.
     */
    interface Listener {
        fun onInputConfirm(
            input: ChatInputData,
            replyToMessageData: MessageData?,
            messageToForward: ForwardMessageArgs?,
            messageToEdit: MessageData?,
        )

        fun onClearInputState()

        fun onAttachmentsChanged(attachments: List<UUID>)
    }

    private var listener: Listener? = null
    /**
     * Ordered UUIDs handed out by MediaRepository; each one is looked up as a MediaWithState. The
     * list is always replaced with a new list and never mutated in place.
     */
    private var imageAttachments: List<UUID> = emptyList()
    /**
     * The three context fields are not fully exclusive. Edit is refused while a reply is set, and
     * forward is refused while a reply or edit is set, but a reply can still be set on top of an
     * edit.
     */
    private var messageToReply: MessageData? = null
    private var messageToForward: ForwardMessageArgs? = null
    private var messageToEdit: MessageData? = null

    /**
     * currentDetectedUrl is the normalized first URL in the text. currentLinkPreview is filled
     * only when a fetch for that same URL succeeds, and it is what gets sent with the message.
     */
    private var currentLinkPreview: Link? = null
    private var currentDetectedUrl: String? = null
    /**
     * Holds either the debounce-then-fetch coroutine or the immediate fetch; it is cancelled
     * whenever the detected URL changes or is reset.
     */
    private var linkPreviewJob: Job? = null

    /**
     * Parent of one collector per attachment; it is replaced on every checkUploadStatus call.
     */
    private var uploadStatusJob: Job? = null

    private val imageAttachmentsAdapter = GroupieAdapter()
    private val imageAttachmentsSection = Section()

    /**
     * The Main dispatcher keeps flow collection and view updates on the UI thread, and
     * SupervisorJob stops one failing child from cancelling its siblings. The scope is cancelled
     * in onDetachedFromWindow.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private lateinit var binding: VChatInputBinding
    /**
     * Only its colour is used: highlightAllUrlsInText builds a new span per URL, because one span
     * object can be attached at only one range of the text.
     */
    private val linkColorSpan = ForegroundColorSpan(
        ContextCompat.getColor(
            context,
            R.color.colorTextAccent,
        ),
    )

    init {
        // Inflation attaches the layout's children to this view, so bind must come after it to
        // find them.
        inflate(context, R.layout.v_chat_input, this)
        binding = VChatInputBinding.bind(this)

        binding.ivAddAttachment.setOnClickListener { onAddAttachmentClick() }

        binding.etMessage.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // This also fires for programmatic setText calls, so setNewText, setMessageToEdit,
                // clear and clearExtras all re-run validation and URL detection.
                override fun afterTextChanged(s: Editable?) {
                    validateInput()
                    checkForUrlInText()
                }
            },
        )

        binding.ibSendAction.setOnClickListener { onConfirmClick() }

        binding.btnClearReply.setOnClickListener { clearExtras() }

        // The adapter starts with a single empty section; showImageAttachments later replaces the
        // adapter's contents with one item per UUID.
        imageAttachmentsAdapter.clear()
        imageAttachmentsAdapter.add(imageAttachmentsSection)
        binding.rvImageAttachments.adapter = imageAttachmentsAdapter

        // Sets the initial hidden strip and inactive send button; no listener can be set yet, so
        // none is notified.
        showImageAttachments(notifyListener = false)
        validateInput()

        // isOpen.first is read as the keyboard-open flag. When the keyboard closes and the field
        // is blank, focus is dropped so the cursor does not linger.
        viewModelScope.launch {
            singleEventBus.keyboardChangedEvent.collectLatest { isOpen ->
                if (!isOpen.first && binding.etMessage.text.isNullOrBlank()) {
                    clearFocusAll()
                }
            }
        }
    }

    /**
     * The root takes focus before clearFocus is called, so focus leaves the edit field after the
     * keyboard is hidden.
     */
    private fun clearFocusAll() {
        context.hideKeyboard(binding.etMessage)
        binding.root.requestFocus()
        binding.etMessage.clearFocus()
    }

    /**
     * The cap of 20 images is enforced before opening the picker; for example, 17 attached leaves
     * 3, and that is passed as the picker maximum. The result listener is registered first so the
     * pick is delivered to onAddImageAttachments, and results that are not a List are ignored.
     */
    fun onAddAttachmentClick() {
        val resultKey = "PICK_CHAT_IMAGES"
        val remaining = (20 - imageAttachments.size).coerceAtLeast(0)
        if (remaining <= 0) {
            appNavigator.showSnack(
                this.context.getString(
                    R.string.gallery_max_images_reached,
                    20,
                ),
                SnackBarType.GRAY,
            )
            return
        }
        appNavigator.setResultListener(resultKey) {
            val mediaDto = it as? List<ImageDto>
            mediaDto?.let { onAddImageAttachments(it) }
        }
        appNavigator.openMultipleImagesPicker(
            "Insert",
            resultKey,
            1,
            remaining,
        )
    }

    /**
     * The cap is checked again because the returned list can be longer than the free slots. For
     * example, with 18 attached and 5 picked, only 2 are taken and uploaded, and the other 3 are
     * dropped.
     */
    private fun onAddImageAttachments(mediaDto: List<ImageDto>) {
        val cap = 20
        val slots = (cap - imageAttachments.size).coerceAtLeast(0)
        if (slots <= 0) return
        val slice = mediaDto.take(slots)
        val uuids = slice.map { mediaDto ->
            mediaRepo.startUploadImageToMatrix(mediaDto)
        }
        imageAttachments = imageAttachments + uuids
        showImageAttachments(notifyListener = true)
    }

    /**
     * validateInput runs first so the button matches the new list before any upload flow emits. An
     * empty list hides the strip and takes checkUploadStatus's empty branch. Otherwise each item
     * is rebuilt with delete, crop and preview callbacks bound to its own UUID.
     */
    private fun showImageAttachments(notifyListener: Boolean) {
        validateInput()
        if (imageAttachments.isEmpty()) {
            binding.rvImageAttachments.visibility = GONE
            checkUploadStatus()
            if (notifyListener) {
                listener?.onAttachmentsChanged(imageAttachments)
            }
            return
        } else {
            binding.rvImageAttachments.visibility = VISIBLE
        }
        val items = imageAttachments.map { uuid ->
            ChatInputMediaItem(
                uuid,
                {
                    deleteImageAttachment(uuid)
                },
                {
                    cropImageAttachment(uuid)
                },
                {
                    openAttachmentPreview(uuid)
                },
            )
        }
        imageAttachmentsAdapter.replaceAll(items)
        checkUploadStatus()
        if (notifyListener) {
            listener?.onAttachmentsChanged(imageAttachments)
        }
    }

    /**
     * Gallery URLs come from each state's local or remote source, and blank ones are dropped.
     * Dropping can shift positions, so the index is clamped. For example, with three attachments
     * where the second is blank, clicking the third gives index 2, clamped to 1.
     */
    private fun openAttachmentPreview(clickedUUID: UUID) {
        val items = imageAttachments.mapNotNull { uuid ->
            val url = when (val state = mediaRepo.getMediaWithState(uuid)) {
                is MediaWithState.Local -> state.localMedia.url.toString()
                is MediaWithState.Loading -> state.localMedia.url.toString()
                is MediaWithState.Mx -> state.localMedia.url.toString()
                is MediaWithState.Error -> state.localMedia.url.toString()
                is MediaWithState.Tus -> state.tusMedia.fullUrl
            }
            if (url.isBlank()) null else MotoMedia.Image.fromUrl(url)
        }
        if (items.isEmpty()) return
        val index = imageAttachments.indexOf(clickedUUID).coerceAtLeast(0).coerceAtMost(items.lastIndex)
        appNavigator.onMotoGalleryItemClicked(items, index)
    }

    /**
     * The old collectors are cancelled so removed UUIDs stop driving the button. Then one child
     * coroutine per UUID recomputes the send button on each state emission.
     */
    private fun checkUploadStatus() {
        uploadStatusJob?.cancel()

        if (imageAttachments.isEmpty()) {
            validateInput()
            return
        }

        uploadStatusJob = viewModelScope.launch {
            imageAttachments.forEach { uuid ->
                launch {
                    mediaRepo.getMediaWithStateFlow(uuid).collectLatest {
                        updateSendButtonState()
                    }
                }
            }
        }
    }

    /**
     * A context (reply, forward or edit) or non-blank text makes the button active outright.
     * Attachments alone make it active only once every upload is done. For example, no text and
     * two images with one still loading gives an inactive button.
     */
    private fun updateSendButtonState() {
        val isUploadCompleted = areAllImagesUploaded()
        val isTextNotEmpty = binding.etMessage.text.toString().isNotBlank()
        val hasAttachments = imageAttachments.isNotEmpty()
        val hasExtras = messageToForward != null || messageToReply != null || messageToEdit != null

        val isActive =
            if (hasExtras) {
                true
            } else if (isTextNotEmpty) {
                true
            } else if (hasAttachments) {
                isUploadCompleted
            } else {
                false
            }

        if (isActive) {
            binding.ibSendAction.setImageResource(R.drawable.ic_pack_send)
            binding.ibSendAction.isEnabled = true
        } else {
            binding.ibSendAction.setImageResource(R.drawable.ic_pack_send_inactive)
            binding.ibSendAction.isEnabled = false
        }
    }

    /**
     * Only the Mx state counts as uploaded; Local, Loading, Tus and Error all keep the result
     * false. An empty list yields true.
     */
    private fun areAllImagesUploaded(): Boolean {
        if (imageAttachments.isEmpty()) return true
        return imageAttachments.all { uuid ->
            mediaRepo.getMediaWithState(uuid) is MediaWithState.Mx
        }
    }

    /**
     * Filtering removes every occurrence of the UUID and produces a new list before the strip is
     * redrawn and the host is notified.
     */
    private fun deleteImageAttachment(imageUUID: UUID) {
        imageAttachments = imageAttachments.filter { it != imageUUID }
        showImageAttachments(notifyListener = true)
    }

    /**
     * On a cropped Uri, a new upload starts with the original image's width and height, and the
     * new UUID takes the old one's slot so the order is kept. Tus dimensions are converted to Int
     * to match the other states.
     */
    private fun cropImageAttachment(imageUUID: UUID) {
        val resultKey = "CROP_CHAT_IMAGE"
        appNavigator.setResultListener(resultKey) {
            (it as? Uri)?.let { uri ->
                val oldSize = when (val old = mediaRepo.getMediaWithState(imageUUID)) {
                    is MediaWithState.Error -> old.localMedia.run { Pair(width, height) }
                    is MediaWithState.Loading -> old.localMedia.run { Pair(width, height) }
                    is MediaWithState.Local -> old.localMedia.run { Pair(width, height) }
                    is MediaWithState.Tus -> Pair(old.tusMedia.width.toInt(), old.tusMedia.height.toInt())
                    is MediaWithState.Mx -> old.localMedia.run { Pair(width, height) }
                }

                val newImageUUID =
                    mediaRepo.startUploadImageToMatrix(
                        ImageDto(
                            uri,
                            mediaRepo.getFileNameFromApplicationResolver(uri.toString()),
                            oldSize.first,
                            oldSize.second,
                        ),
                    )
                val indexToReplace = imageAttachments.indexOf(imageUUID)
                val updatedList = imageAttachments.toMutableList()
                updatedList[indexToReplace] = newImageUUID
                imageAttachments = updatedList
                showImageAttachments(notifyListener = true)
            }
        }
        // The crop source is the local URL for locally backed states or the Tus full URL. For Mx
        // it is the converted full URL, falling back to the local URL when conversion yields null.
        val elem = mediaRepo.getMediaWithState(imageUUID)
        val uri =
            when (elem) {
                is MediaWithState.Error -> elem.localMedia.url
                is MediaWithState.Loading -> elem.localMedia.url
                is MediaWithState.Local -> elem.localMedia.url
                is MediaWithState.Tus -> Uri.parse(elem.tusMedia.fullUrl)
                is MediaWithState.Mx -> MxHolder.convertToFullUrl(elem.mxcUrl)?.let { Uri.parse(it) } ?: elem.localMedia.url
            }
        appNavigator.openImageCrop(
            uri,
            resultKey,
            ImageCropType.COVER,
        )
    }

    fun setListener(newListener: Listener) {
        listener = newListener
    }

    /**
     * Null and unchanged text are ignored, so the cursor and spans are not reset needlessly.
     * setText already triggers a delayed URL check through the watcher. When blank text becomes
     * non-blank, the immediate call finds the same URL with no preview, cancels the delay and
     * fetches at once.
     */
    fun setNewText(newText: String?) {
        newText ?: return

        val oldText = binding.etMessage.text?.toString() ?: ""

        if (oldText == newText) return

        binding.etMessage.setText(newText)
        binding.etMessage.setSelection(binding.etMessage.text?.length ?: 0)

        if (oldText.isBlank() && newText.isNotBlank()) {
            checkForUrlInText(immediate = true)
        }
    }

    fun setAttachments(newAttachments: List<UUID>) {
        imageAttachments = newAttachments
        showImageAttachments(notifyListener = false)
    }

    /**
     * Setting a reply discards any link-preview state because the reply takes over the shared
     * banner. Clearing it hides the banner and re-runs URL detection so a preview can come back.
     */
    fun setMessageToReply(newMessageToReply: MessageData?) {
        messageToReply = newMessageToReply

        if (newMessageToReply != null) {
            linkPreviewJob?.cancel()
            currentDetectedUrl = null
            currentLinkPreview = null
        }

        if (newMessageToReply == null) {
            binding.commentReplyContainer.visibility = GONE
            checkForUrlInText()
        } else {
            binding.commentReplyContainer.visibility = VISIBLE
            binding.ivReplyTo.setImageResource(R.drawable.ic_chat_message_action_reply)
            binding.tvReplyHint.text = "Reply to "
            binding.tvReplyHint.visibility = VISIBLE
            binding.tvReplyAuthorName.text = newMessageToReply.authorData?.name
            binding.tvReplyAuthorName.visibility = VISIBLE
            binding.tvReplyToMessageText.text = newMessageToReply.text
        }
    }

    /**
     * Ignored while a reply is set. A non-empty album, preferring the edited version, replaces the
     * attachments with UUIDs from setMxMedia without notifying the host. messageToEdit is assigned
     * before setText, so the watcher's URL check returns early and does not overwrite the banner.
     */
    fun setMessageToEdit(newMessageToEdit: MessageData?) {
        if (messageToReply != null) return

        messageToEdit = newMessageToEdit

        if (newMessageToEdit != null) {
            linkPreviewJob?.cancel()
            currentDetectedUrl = null
            currentLinkPreview = null
        }

        if (newMessageToEdit == null) {
            binding.commentReplyContainer.visibility = GONE
            checkForUrlInText()
        } else {
            val album = newMessageToEdit.editedMessage?.album?.takeIf { it.isNotEmpty() }
                ?: newMessageToEdit.album
            if (!album.isNullOrEmpty()) {
                imageAttachments =
                    album.map {
                        mediaRepo.setMxMedia(it.url, 0, 0, false)
                    }
                showImageAttachments(notifyListener = false)
            }

            binding.commentReplyContainer.visibility = VISIBLE
            binding.ivReplyTo.setImageResource(R.drawable.ic_pack_edit)
            binding.tvReplyHint.text = "Edit message "
            binding.tvReplyHint.visibility = VISIBLE
            binding.tvReplyAuthorName.text = ""
            binding.tvReplyAuthorName.visibility = GONE

            val text = newMessageToEdit.editedMessage?.text ?: newMessageToEdit.text
            binding.tvReplyToMessageText.text = text
            binding.etMessage.setText(text)
        }
    }

    /**
     * Ignored while a reply or edit is set; the banner shows the original sender and body.
     */
    fun setMessageToForward(forwardData: ForwardMessageArgs?) {
        if (messageToReply != null) return
        if (messageToEdit != null) return

        messageToForward = forwardData

        if (forwardData != null) {
            linkPreviewJob?.cancel()
            currentDetectedUrl = null
            currentLinkPreview = null
        }

        if (messageToForward == null) {
            binding.commentReplyContainer.visibility = GONE
            checkForUrlInText()
        } else {
            binding.commentReplyContainer.visibility = VISIBLE
            binding.ivReplyTo.setImageResource(R.drawable.ic_chat_message_action_forward)
            binding.tvReplyHint.text = "Forward from "
            binding.tvReplyHint.visibility = VISIBLE
            binding.tvReplyAuthorName.text = messageToForward?.originalSenderName
            binding.tvReplyAuthorName.visibility = VISIBLE
            binding.tvReplyToMessageText.text = messageToForward?.originalBody
        }
    }

    /**
     * Uses isEmpty rather than isBlank, so whitespace-only text counts as input here, though it
     * does not enable the send button by itself.
     */
    private fun isInputEmpty(): Boolean =
        binding.etMessage.text.toString().isEmpty() &&
                imageAttachments.isEmpty() &&
                messageToForward == null &&
                messageToReply == null &&
                messageToEdit == null

    /**
     * Public entry point that recomputes the send button from the current text, attachments,
     * upload states and context.
     */
    fun validateInput() {
        updateSendButtonState()
    }

    /**
     * Skipped while any context is set because the banner is shared. Every URL is coloured, but
     * only the first is previewed.
     */
    private fun checkForUrlInText(immediate: Boolean = false) {
        if (messageToReply != null || messageToEdit != null || messageToForward != null) return

        val text = binding.etMessage.text.toString()
        val urlMatches = getHyperLinks(text)

        if (urlMatches.isNotEmpty()) {
            highlightAllUrlsInText(urlMatches)

            val firstUrl = urlMatches[0].first
            val normalizedUrl = normalizeUrl(firstUrl)

            // A new URL resets the preview, shows a loading banner at once, and cancels any fetch
            // for the previous URL.
            if (currentDetectedUrl != normalizedUrl) {
                currentDetectedUrl = normalizedUrl
                currentLinkPreview = null
                linkPreviewJob?.cancel()
                
                // Показываем контейнер сразу с минимальной информацией
                showLinkPreviewContainer(normalizedUrl, null)
                
                if (immediate) {
                    // Загружаем preview сразу без задержки
                    linkPreviewJob = viewModelScope.launch {
                        loadLinkPreview(normalizedUrl)
                    }
                } else {
                    // Загружаем preview с задержкой, если URL за это время не изменился
                    linkPreviewJob = viewModelScope.launch {
                        // Waits 2000 ms and fetches only if the first URL is still the same, so
                        // typing a URL character by character triggers a single request.
                        delay(2000)
                        if (currentDetectedUrl == normalizedUrl) {
                            loadLinkPreview(normalizedUrl)
                        }
                    }
                }
            } else if (immediate && currentLinkPreview == null) {
                // Если URL уже задетектирован, но preview еще не загружен - загружаем сразу
                linkPreviewJob?.cancel()
                showLinkPreviewContainer(normalizedUrl, null)
                linkPreviewJob = viewModelScope.launch {
                    loadLinkPreview(normalizedUrl)
                }
            }
        } else {
            currentDetectedUrl = null
            currentLinkPreview = null
            linkPreviewJob?.cancel()
            hideLinkPreviewContainer()
            clearUrlHighlighting()
        }
    }

    private fun normalizeUrl(url: String): String {
        var normalizedUrl = url.trim()

        val lowerUrl = normalizedUrl.lowercase()

        if (lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")) {
            val protocolEnd = if (lowerUrl.startsWith("https://")) 8 else 7
            val withoutProtocol = normalizedUrl.substring(protocolEnd)

            normalizedUrl =
                if (lowerUrl.startsWith("https://")) {
                    "https://$withoutProtocol"
                } else {
                    "http://$withoutProtocol"
                }
        } else {
            normalizedUrl = "https://$normalizedUrl"
        }

        return normalizedUrl
    }

    /**
     * Returns (url, start, end) for each match. The start is the start of capture group 1 and the
     * end is the end of the whole match, so the offsets index directly into the edit text for
     * spans.
     */
    private fun getHyperLinks(s: String): List<Triple<String, Int, Int>> {
        val urlList = mutableListOf<Triple<String, Int, Int>>()
        val urlMatcher = URL_PATTERN.matcher(s)
        while (urlMatcher.find()) {
            val matchStart = urlMatcher.start(1)
            val matchEnd = urlMatcher.end()
            val url = s.substring(matchStart, matchEnd)
            urlList.add(Triple(url, matchStart, matchEnd))
        }
        return urlList
    }

    /**
     * Previous spans are cleared first, so text that is no longer a URL loses its colour.
     */
    private fun highlightAllUrlsInText(urlMatches: List<Triple<String, Int, Int>>) {
        val text = binding.etMessage.text
        if (text is Spannable) {
            clearUrlHighlighting()

            for ((_, start, end) in urlMatches) {
                text.setSpan(
                    ForegroundColorSpan(linkColorSpan.foregroundColor),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
    }

    /**
     * Removes every ForegroundColorSpan in the text, including any that were not added by
     * highlightAllUrlsInText.
     */
    private fun clearUrlHighlighting() {
        val text = binding.etMessage.text
        if (text is Spannable) {
            val spans = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
            for (span in spans) {
                text.removeSpan(span)
            }
        }
    }

    /**
     * Reuses the reply banner views with a link icon; a blank or null title falls back to "Link".
     */
    private fun showLinkPreviewContainer(url: String, preview: Link?) {
        binding.commentReplyContainer.visibility = VISIBLE
        binding.ivReplyTo.setImageResource(R.drawable.ic_pack_link_accent)
        binding.tvReplyHint.visibility = GONE
        binding.tvReplyAuthorName.visibility = VISIBLE
        
        if (preview != null) {
            binding.tvReplyAuthorName.text = preview.title.takeIf { !it.isNullOrBlank() } ?: "Link"
            binding.tvReplyToMessageText.text = url
        } else {
            // Показываем загрузку пока preview не получен
            binding.tvReplyAuthorName.text = "Loading preview..."
            binding.tvReplyToMessageText.text = url
        }
    }

    private fun hideLinkPreviewContainer() {
        binding.commentReplyContainer.visibility = GONE
    }

    /**
     * The result is applied only if the URL is still current, so a late response cannot overwrite
     * a newer URL. On failure the banner shows "Link" and currentLinkPreview stays null, so the
     * message is sent without a preview.
     */
    private suspend fun loadLinkPreview(url: String) {
        try {
            val preview = useCase.getLinkPreview(url)
            if (currentDetectedUrl == url) {
                currentLinkPreview = preview
                showLinkPreviewContainer(url, preview)
            }
        } catch (e: Exception) {
            Log.e("APP_TAG", "MotoChatInputVew: Error loading link preview: ${e.message}")
            e.printStackTrace()
            if (currentDetectedUrl == url) {
                showLinkPreviewContainer(url, null)
                binding.tvReplyAuthorName.text = "Link"
            }
        }
    }

    /**
     * Mirrors the button rule by blocking while attachments are still uploading. With no listener,
     * or nothing to send, the input is kept. Otherwise the host receives the text, attachments and
     * preview, and the view is cleared.
     */
    private fun onConfirmClick() {
        if (!areAllImagesUploaded() && imageAttachments.isNotEmpty()) return
        listener?.let { list ->
            binding.etMessage.text.toString()
                .takeIf { !isInputEmpty() }?.let { input ->
                list.onInputConfirm(
                    ChatInputData(
                        input,
                        imageAttachments,
                        currentLinkPreview,
                    ),
                    messageToReply,
                    messageToForward,
                    messageToEdit,
                )
                clear()
            }
        }
    }

    /**
     * The reply is cleared first because setMessageToEdit and setMessageToForward return early
     * while a reply is set. Clearing the text re-runs the watcher, and the host then receives an
     * empty attachment list.
     */
    fun clear() {
        linkPreviewJob?.cancel()
        currentDetectedUrl = null
        currentLinkPreview = null

        setMessageToReply(null)
        setMessageToEdit(null)
        setMessageToForward(null)

        binding.etMessage.setText("")

        imageAttachments = emptyList()
        showImageAttachments(notifyListener = true)
    }

    /**
     * Same reset as clear, but the host is told first through onClearInputState; this is wired to
     * the banner's close button.
     */
    fun clearExtras(){
        linkPreviewJob?.cancel()
        currentDetectedUrl = null
        currentLinkPreview = null

        listener?.onClearInputState()

        setMessageToReply(null)
        setMessageToEdit(null)
        setMessageToForward(null)

        binding.etMessage.setText("")

        imageAttachments = emptyList()
        showImageAttachments(notifyListener = true)
    }

    /**
     * Cancelling the scope also stops the keyboard collector, and no coroutine of this view
     * outlives its window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uploadStatusJob?.cancel()
        linkPreviewJob?.cancel()
        viewModelScope.cancel()
    }
}
