/*
 * Drives a verification-request screen: it loads an author profile by slug, lets the user attach
 * images or files through a two-option bottom sheet, keeps them in a Groupie Section and submits
 * them. Picker results come back through navigator result listeners keyed by request strings. Each
 * result is wrapped in a VerificationDocumentItem, and every add or delete re-emits
 * documentsStateFlow. init(slug) must run before onSendClick, because sending needs the stored
 * slug.
 */
package com.alvetec.ui.fragment.redesign.settings.verification

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.domain.repositories.MediaRepository
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.activity.picker.media.ImageDto
import com.alvetec.ui.adapter.redesign.verification.VerificationDocumentItem
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.xwray.groupie.Section
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RedesignSettingsVerificationVm(
    private val authorRepo: RedesignAuthorRepo,
    private val authorsUseCase: AuthorsUseCase,
    private val appNavigator: AppNavigator,
    private val mediaRepository: MediaRepository
) : BaseMvvmViewModel(), IRedesignSettingsVerificationVm {

    override val nameFlow = MutableStateFlow<Author?>(null)
    override val userTypeFlow = MutableStateFlow<PosterType?>(null)
    override val documentsStateFlow =
        MutableStateFlow<RedesignVerificationDocumentsState>(RedesignVerificationDocumentsState.NoDocuments)

    /**
     * Holds every attached document; HaveDocuments wraps this same instance, so later adds and
     * removes change the Section the UI already holds.
     */
    private val documentsSection = Section()

    /**
     * Stays null until init runs, and while it is null onSendClick does nothing.
     */
    private var slug: String? = null

    init {
        viewModelScope.launch {
            titleFlow.emit("Request verification")
        }
    }

    override fun init(slug: String) {
        this.slug = slug
        // If getAuthorProfile throws, control goes to backErrorHandler, and the later emits for
        // the loading flag and nav icon do not happen.
        viewModelScope.launch(backErrorHandler) {
            isLoadingFlow.emit(true)

            val authorProfile = authorsUseCase.getAuthorProfile(slug)
            nameFlow.emit(authorProfile.author)
            userTypeFlow.emit(authorProfile.author.type)

            isLoadingFlow.emit(false)
            navIconResFlow.emit(R.drawable.ic_navigation_close)
        }
    }

    override fun onAddDocumentClick() {
        val color = R.color.redesign_text_color_action_blue
        val addImageChoice = BottomSheetChoiceItem(
            id = 1,
            iconId = R.drawable.ic_pack_image,
            iconTintColorId = color,
            name = "Attach image",
            nameColor = R.color.redesign_text_color_black
        )
        val addDocumentChoice = BottomSheetChoiceItem(
            id = 2,
            iconId = R.drawable.ic_pack_document,
            iconTintColorId = color,
            name = "Attach file",
            nameColor = R.color.redesign_text_color_black
        )
        appNavigator.showBottomSheetChoiceDialog(
            null,
            choices = listOf(addImageChoice, addDocumentChoice),
            listener = object : BottomSheetChoiceListener {
                override fun onChoice(choice: BottomSheetChoiceItem) {
                    // The ids 1 and 2 are matched against the items built above; any other id is
                    // ignored.
                    when (choice.id) {
                        addImageChoice.id -> onAddImageChoose()
                        addDocumentChoice.id -> onAddDocumentChoose()
                    }
                }
            }
        )
    }

    fun onAddImageChoose() {
        val requestKey = "VERIFY_PICK_IMAGE"
        // The listener is registered under the same key the picker receives, and any result that
        // is not an ImageDto is dropped.
        appNavigator.setResultListener(requestKey) {
            val dto = it as? ImageDto ?: return@setResultListener
            onDocumentPicked(VerificationDocumentData(dto.uri, dto.name))
        }
        appNavigator.openSingleImagePicker(
            actionName = "Choose",
            resultCode = requestKey
        )
    }

    fun onAddDocumentChoose() {
        val mimeTypes = listOf(
            "image/*",
            "application/pdf"
        )
        val requestKey = "VERIFY_PICK_DOCUMENT"
        // Only results that are already VerificationDocumentData become attachments; anything else
        // is ignored.
        appNavigator.setResultListener(requestKey) {
            val document = it as? VerificationDocumentData ?: return@setResultListener
            onDocumentPicked(document)
        }
        appNavigator.openDocumentPick(requestKey, mimeTypes)
    }

    private fun onDocumentPicked(fileData: VerificationDocumentData) {
        documentsSection.add(VerificationDocumentItem(fileData, ::onDocumentDeleteClick))
        // Right after an add the Section cannot be empty, so this emits HaveDocuments; the check
        // matches the one in delete.
        viewModelScope.launch {
            documentsStateFlow.emit(
                if (documentsSection.groups.isEmpty()) {
                    RedesignVerificationDocumentsState.NoDocuments
                } else {
                    RedesignVerificationDocumentsState.HaveDocuments(documentsSection)
                }
            )
        }
    }

    fun onDocumentDeleteClick(item: VerificationDocumentItem) {
        documentsSection.remove(item)
        // With two attachments, deleting one emits HaveDocuments, and deleting the last emits
        // NoDocuments.
        viewModelScope.launch {
            documentsStateFlow.emit(
                if (documentsSection.groups.isEmpty()) {
                    RedesignVerificationDocumentsState.NoDocuments
                } else {
                    RedesignVerificationDocumentsState.HaveDocuments(documentsSection)
                }
            )
        }
    }

    override fun onSendClick() {
        val slug = slug ?: return
        viewModelScope.launch(snackBarErrorHandler) {
            // Documents are read back by casting the Section's groups. The check throws
            // IllegalStateException with this message when nothing is attached, and
            // snackBarErrorHandler receives it before the loading flag is set.
            val documents: List<VerificationDocumentData> = documentsSection.groups
                .mapNotNull { (it as? VerificationDocumentItem)?.document }
                .also { check(it.isNotEmpty()) { "You have not attached any files for confirmation" } }

            isLoadingFlow.emit(true)

            // verify runs on the IO dispatcher; if it throws, the snack and back navigation are
            // skipped.
            withContext(Dispatchers.IO) {
                authorRepo.verify(slug, documents)
            }
            // On success, a green snack is shown first and then the screen navigates back.
            appNavigator.showSnack("Verification request has been sent", SnackBarType.GREEN)
            appNavigator.back()
        }
    }

    /**
     * Shows the same message as the empty-list check, as a red snack, without sending any request.
     */
    override fun onFakeSendClick() {
        appNavigator.showSnack("You have not attached any files for confirmation", SnackBarType.RED)
    }

}
