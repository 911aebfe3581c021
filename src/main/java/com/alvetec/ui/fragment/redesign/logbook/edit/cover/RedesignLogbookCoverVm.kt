/*
 * Backs the screen where a logbook's cover image and its gallery of up to 20 pictures are edited.
 * After init(slug) stores the slug, loadData fetches the full logbook info through
 * RedesignAuthorRepo, publishes the cover through coverState and fills one shared groupie Section
 * that imagesState hands to the UI. Each user action runs through a dialog or picker, then a crop
 * step where needed, then a repository call, a green snack and a reload. Picker and crop results
 * come back through AppNavigator result listeners keyed by string codes. No repository call is
 * made while the slug is still null.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.cover

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.usecase.media.MediaUseCase
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.domain.mtasks.MTaskCompletion
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.activity.crop.ImageCropType
import com.alvetec.ui.activity.picker.media.ImageDto
import com.alvetec.ui.adapter.redesign.logbook.LogbookImageEditItem
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Section
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RedesignLogbookCoverVm(
        private val authorsUseCase: AuthorsUseCase,
        private val mediaUseCase: MediaUseCase,
        private val authorRepo: RedesignAuthorRepo,
        private val appNavigator: AppNavigator,
        private val appResources: AppResources,
        private val mTaskService: MTaskService
) : BaseMvvmViewModel(), IRedesignLogbookCoverVm {

    /**
     * Null until init(slug) runs; loadData and every write below are wrapped in slug?.let, so they
     * do nothing before then, apart from the warning logged by onImagesAppend.
     */
    private var slug: String? = null
    /**
     * Starts as NoCover and stays there until the first load finishes; loadUserAvatar is the only
     * place that emits a Cover value.
     */
    override val coverState = MutableStateFlow<LogbookCoverState>(LogbookCoverState.NoCover)
    override val imagesState = MutableStateFlow<LogbookImagesState>(LogbookImagesState.NoImages)

    /**
     * One Section instance is reused for the life of the view model: initServerPictures clears and
     * refills it, and HaveImages carries this same object, so removing an item here changes what
     * the UI already holds.
     */
    private val imagesSection = Section()

    /**
     * Sets the toolbar title and close icon once, when the view model is created, independent of
     * init(slug).
     */
    init {
        viewModelScope.launch {
            titleFlow.emit("Logbook appearance")
            navIconResFlow.emit(R.drawable.ic_navigation_close)
        }
    }

    override fun init(slug: String) {
        this.slug = slug
        loadData()
    }

    /**
     * showLoading is false only for the reload after appending images, where onImagesAppend
     * already manages the spinner.
     */
    private fun loadData(showLoading: Boolean = true) {
        slug?.let {
            loadUserAvatar(it, showLoading)
        }
    }

    private fun loadUserAvatar(slug: String, showLoading: Boolean = true) {
        viewModelScope.launch(backErrorHandler) {
            Log.d(TAG, "loadUserAvatar START slug=$slug showLoading=$showLoading")
            // The flag only controls raising the spinner; the finally block below lowers it in
            // every case, so a quiet reload still ends with isLoadingFlow at false.
            if (showLoading) isLoadingFlow.emit(true)
            try {
                Log.d(TAG, "loadUserAvatar → getFullLogbookInfoBySlug START")
                val profile = authorRepo.getFullLogbookInfoBySlug(slug)
                Log.d(TAG, "loadUserAvatar → getFullLogbookInfoBySlug OK")
                val author = profile.author
                // A details object of any other type, or null, makes error() throw an
                // IllegalStateException, which skips the cover and image updates and reaches the
                // launch's exception handler after the finally runs.
                val details = profile.details as? LogbookDetails ?: error("No logbookdetails for $slug")
                val pictures = details.pictures

                Log.d(TAG, "loadUserAvatar profile OK pictures=${pictures?.size ?: 0} author=$author")

                val cover = author.cover
                // Both a missing cover and a cover without an id show NoCover; only a cover that
                // has an id is shown, using its medium-size URL.
                if (cover == null) {
                    viewModelScope.launch {
                        coverState.emit(LogbookCoverState.NoCover)
                    }
                } else if (cover.id == null) {
                    viewModelScope.launch {
                        coverState.emit(LogbookCoverState.NoCover)
                    }
                } else {
                    viewModelScope.launch {
                        coverState.emit(LogbookCoverState.Cover(author.cover!!.fullMediumUrl))
                    }
                }
                // A null picture list is treated as empty, which makes initServerPictures emit
                // NoImages.
                val safePictures = pictures ?: emptyList()
                Log.d(TAG, "loadUserAvatar → initServerPictures count=${safePictures.size}")
                initServerPictures(safePictures)
                Log.d(TAG, "loadUserAvatar DONE slug=$slug")
            } finally {
                isLoadingFlow.emit(false)
            }
        }
    }


    /**
     * Choice ids 1 and 2 are local to this dialog; onChoice compares against the same item
     * objects, so the numbers only need to differ from each other.
     */
    override fun onCoverChangeClick() {
        val editCoverItem =
            BottomSheetChoiceItem(
                id = 1,
                iconId = R.drawable.ic_pack_edit,
                iconTintColorId = R.color.redesign_text_color_action_blue,
                name = "Change cover",
                nameColor = R.color.redesign_text_color_black
            )

        val deleteCoverItem =
            BottomSheetChoiceItem(
                id = 2,
                iconId = R.drawable.ic_pack_delete,
                iconTintColorId = R.color.redesign_error,
                name = "Delete cover",
                nameColor = R.color.redesign_text_color_black
            )

        appNavigator.showBottomSheetChoiceDialog(
            title = null,
            choices = listOf(
                editCoverItem,
                deleteCoverItem
            ),
            listener = object : BottomSheetChoiceListener {
                override fun onChoice(choice: BottomSheetChoiceItem) {
                    when (choice.id) {
                        editCoverItem.id -> onSelectCoverClick()
                        deleteCoverItem.id -> onDeleteLogbookCoverClick()
                    }
                }

            }
        )
    }

    /**
     * Second confirmation step: only picking the single Delete choice leads to deleteCover.
     */
    fun onDeleteLogbookCoverClick() {
        val deleteCoverItem =
            BottomSheetChoiceItem(
                id = 1,
                iconId = null,
                iconTintColorId = null,
                name = "Delete",
                nameColor = R.color.redesign_error
            )

        appNavigator.showBottomSheetChoiceDialog(
            title = "Are you sure you want to delete the logbook cover image?",
            choices = listOf(deleteCoverItem),
            listener = object : BottomSheetChoiceListener {
                override fun onChoice(choice: BottomSheetChoiceItem) {
                    when (choice.id) {
                        deleteCoverItem.id -> deleteCover()
                    }
                }
            }
        )
    }

    /**
     * Lowers the loading flag before the snack, then loadData raises it again for the reload that
     * refreshes coverState from the server.
     */
    private fun deleteCover() {
        slug?.let { slug ->
            viewModelScope.launch(snackBarErrorHandler) {
                isLoadingFlow.emit(true)

                authorRepo.removeLogbookCover(slug)
                isLoadingFlow.emit(false)

                appNavigator.showSnack(
                    message = "Changes saved",
                    type = SnackBarType.GREEN
                )

                loadData()
            }
        }
    }

    override fun onSelectCoverClick() {
        val avatarPickResultCode = "PICK_LOGBOOK_COVER"

        // The listener is registered under the code before the picker opens, so the picked image
        // has a receiver; results that are not an ImageDto are ignored.
        appNavigator.setResultListener(avatarPickResultCode) {
            if (it is ImageDto) {
                cropSelectedCover(it.uri)
            }
        }

        appNavigator.openSingleImagePicker(
            actionName = "Choose",
            resultCode = avatarPickResultCode
        )
    }

    /**
     * Second stage of the cover flow: the picked image goes to the crop screen in COVER mode, and
     * only a Uri result continues to changeCover.
     */
    private fun cropSelectedCover(selectedCoverUri: Uri) {
        val avatarCropResultCode = "CROP_LOGBOOK_COVER"

        appNavigator.setResultListener(avatarCropResultCode) {
            if (it is Uri) {
                changeCover(it)
            }
        }

        appNavigator.openImageCrop(
            imageToCropUri = selectedCoverUri,
            resultCode = avatarCropResultCode,
            cropType = ImageCropType.COVER
        )
    }

    /**
     * Upload, then MTaskCompletion.afterLogbookCoverSaved, then the snack and a full reload; an
     * exception in either call skips every later step and goes to snackBarErrorHandler.
     */
    private fun changeCover(coverUri: Uri) {
        slug?.let { slug ->
            viewModelScope.launch(snackBarErrorHandler) {
                isLoadingFlow.emit(true)

                authorRepo.changeLogbookCover(slug, coverUri)
                MTaskCompletion.afterLogbookCoverSaved(mTaskService, slug)
                isLoadingFlow.emit(false)

                appNavigator.showSnack(
                    message = "Logbook cover image has been saved",
                    type = SnackBarType.GREEN
                )

                loadData()
            }
        }
    }

    override fun onAddImagesClick() {
        val imagesPickResultCode = "IMAGES_PICK_RESULT_CODE"

        // The picker returns a list whose elements are read as ImageDto and reduced to their uris
        // before onImagesAppend.
        appNavigator.setResultListener(imagesPickResultCode) {
            if (it is List<*>) {
                onImagesAppend(it.map { d -> (d as ImageDto).uri })
            }
        }

        // The limit counts only LogbookImageEditItem groups in the section. With 17 on screen,
        // imagesLeft is 3 and the picker is capped at 3; with 20 or more it is 0 and a gray snack
        // is shown instead.
        val existingImages = imagesSection.groups.filterIsInstance<LogbookImageEditItem>()
        val maximumImages = 20
        val imagesLeft = (maximumImages - existingImages.size).coerceAtLeast(0)

        if (imagesLeft <= 0) {
            appNavigator.showSnack(
                message = appResources.getString(R.string.gallery_max_images_reached, maximumImages),
                type = SnackBarType.GRAY
            )
            return
        }

        appNavigator.openMultipleImagesPicker(
            actionName = "Attach",
            resultCode = imagesPickResultCode,
            minPhotos = 1,
            maxPhotos = imagesLeft
        )
    }

    /**
     * Rebuilds the gallery from server data on every load, so local removals made by
     * onImageDeleteConfirm are replaced by the server's list.
     */
    private fun initServerPictures(pictures: List<TusMedia>) {
        imagesSection.clear()

        if (pictures.isEmpty()) {
            viewModelScope.launch {
                imagesState.emit(LogbookImagesState.NoImages)
            }
            return
        }

        // Sorted by order with a null order counted as 0; sortedBy is stable, so pictures with
        // equal order keep the server's sequence. Each item gets this view model's crop and delete
        // handlers as callbacks.
        imagesSection.addAll(
            pictures
                .sortedBy { it.order ?: 0 }
                .map {
                    LogbookImageEditItem(
                        image = ImageEditingItem(it.id, null, null, it),
                        onCropClick = ::onImageCropClick,
                        onDeleteClick = ::onImageDeleteClick
                    )
                }

        )

        viewModelScope.launch {
            imagesState.emit(LogbookImagesState.HaveImages(imagesSection))
        }
    }

    private fun onImagesAppend(uris: List<Uri>) {
        // The elvis branch runs only when slug is null, because the let block returns the launched
        // Job, which is never null.
        slug?.let { slug ->
            viewModelScope.launch(snackBarErrorHandler) {
                // Short id from the first 8 characters of a random UUID, used only to tie this
                // operation's log lines together.
                val opId = UUID.randomUUID().toString().take(8)
                // Slots are counted again here because the section may have changed while the
                // picker was open. Example: 18 items on screen and 5 picked gives remainingSlots
                // 2, so only the first 2 uris are sent.
                val currentCount = imagesSection.groups.count { it is LogbookImageEditItem }
                val maximumImages = 20
                val remainingSlots = (maximumImages - currentCount).coerceAtLeast(0)
                if (remainingSlots <= 0) {
                    Log.w(TAG, "[$opId] onImagesAppend skip: no slots (current=$currentCount)")
                    return@launch
                }

                val toSend = uris.take(remainingSlots)
                Log.d(
                    TAG,
                    "[$opId] VM START slug=$slug picked=${uris.size} toSend=${toSend.size} currentOnScreen=$currentCount uriSample=${toSend.take(3).map { "${it.scheme}:${it.lastPathSegment}" }}"
                )

                // The spinner goes up only after the slot check, so a skipped append never toggles
                // it.
                isLoadingFlow.emit(true)
                try {
                    authorRepo.addLogbookImagesImages(slug, toSend)
                    MTaskCompletion.afterLogbookPicturesUploaded(mTaskService, slug)
                    Log.d(TAG, "[$opId] VM repo.addLogbookImagesImages OK → snack + loadData(quiet)")

                    appNavigator.showSnack(
                        message = "Changes saved",
                        type = SnackBarType.GREEN
                    )

                    // Quiet reload: the finally below lowers the spinner, and loadUserAvatar also
                    // emits false when it finishes.
                    loadData(showLoading = false)
                    Log.d(TAG, "[$opId] VM loadData(quiet) scheduled")
                } catch (t: Throwable) {
                    Log.e(
                        TAG,
                        "[$opId] VM FAILED after picker (slug=$slug toSend=${toSend.size})",
                        t
                    )
                    // Rethrown after logging so the failure still reaches snackBarErrorHandler;
                    // the finally block runs first and clears the loading flag.
                    throw t
                } finally {
                    isLoadingFlow.emit(false)
                    Log.d(TAG, "[$opId] VM loading=false (finally)")
                }
            }
        } ?: Log.w(TAG, "onImagesAppend: slug is null, ignored uris=${uris.size}")
    }

    /**
     * Only items that carry server media can be cropped. The crop screen opens on that media's
     * full URL, and a returned Uri replaces the original image through the repository before a
     * full reload.
     */
    private fun onImageCropClick(galleryImageItem: LogbookImageEditItem) {
        val cropImageResult = "CROP_IMAGE_RESULT_CODE"

        slug?.let { slug ->
            galleryImageItem.image.serverMedia?.let { item ->
                appNavigator.setResultListener(cropImageResult) {
                    if (it is Uri) {
                        viewModelScope.launch(snackBarErrorHandler) {
                            isLoadingFlow.emit(true)

                            authorRepo.replaceLogbookImage(
                                slug = slug,
                                original = item,
                                newUri = it
                            )

                            appNavigator.showSnack(
                                message = "Changes saved",
                                type = SnackBarType.GREEN
                            )

                            loadData()
                        }
                    }
                }

                appNavigator.openImageCrop(
                    Uri.parse(item.fullUrl),
                    cropImageResult,
                    ImageCropType.COVER
                )
            }
        }
    }

    /**
     * Confirmation dialog; picking its one choice passes the same item on to onImageDeleteConfirm.
     */
    private fun onImageDeleteClick(galleryImageItem: LogbookImageEditItem) {
        val deleteCoverItem =
            BottomSheetChoiceItem(
                id = 1,
                iconId = null,
                iconTintColorId = null,
                name = "Delete photo",
                nameColor = R.color.redesign_error
            )

        appNavigator.showBottomSheetChoiceDialog(
            title = "Are you sure you want to delete this photo from gallery?",
            choices = listOf(deleteCoverItem),
            listener = object : BottomSheetChoiceListener {

                override fun onChoice(choice: BottomSheetChoiceItem) {
                    when (choice.id) {
                        deleteCoverItem.id -> onImageDeleteConfirm(galleryImageItem)
                    }
                }

            }
        )
    }

    private fun onImageDeleteConfirm(galleryImageItem: LogbookImageEditItem) {
        // Runs only for items with server media and only after init. Unlike the other writes, this
        // path does not reload from the server after success.
        galleryImageItem.image.serverMedia?.let {
            slug?.let { slug ->
                viewModelScope.launch(snackBarErrorHandler) {
                    isLoadingFlow.emit(true)
                    authorRepo.deleteLogbookImage(slug, it)
                    // The item is removed locally without a reload. imagesState is emitted again
                    // only when the last item goes.
                    imagesSection.remove(galleryImageItem)
                    if (imagesSection.groups.none { group -> group is LogbookImageEditItem }) {
                        imagesState.emit(LogbookImagesState.NoImages)
                    }
                    isLoadingFlow.emit(false)
                }
            }
        }
    }

    companion object {
        /**
         * Log tag shared by the load, append and failure messages.
         */
        private const val TAG = "LogbookGalleryUpload"
    }
}
