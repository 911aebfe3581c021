/*
 * Drives a screen where the user pastes a YouTube link and sees a preview before inserting it into
 * a post. Typed text goes into a timestamped state flow and is debounced before
 * `createPostRepo.getYoutubeItem` is called. While the request runs, `screenSection` shows a
 * loading row, and then the preview. After each load or clear, `validate` sets the action button
 * to ACTIVE or FAKE_DISABLED, depending on whether `youtubeItem` is set. `init` takes effect only
 * on its first call, and the action click sends the item back under that `resultCode` before
 * navigating back.
 */
package com.alvetec.ui.fragment.redesign.post.editor.youtube

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.posts.YoutubePostItem
import com.alvetec.domain.repositories.CreatePostRepo
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.common.text.RedesignTextH3Item
import com.alvetec.ui.adapter.input.InputStringItem
import com.alvetec.ui.adapter.input.InputStringItemEndDrawableType
import com.alvetec.ui.adapter.input.InputStringItemInputType
import com.alvetec.ui.adapter.redesign.post.editor.blocks.youtube.EditorBlockYoutubeItemPreview
import com.alvetec.ui.fragment.base.groupie.action.ActionButtonState
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
@FlowPreview
class RedesignPostEditorYoutubeVm(
    private val appNavigator: AppNavigator,
    private val authorRepo: RedesignAuthorRepo,
    private val createPostRepo: CreatePostRepo,
) :
    BaseGroupieWithActionVm(), IRedesignPostEditorYoutubeVm {

    private var resultCode: String? = null
    var youtubeItem: YoutubePostItem? = null
    var isLoading = false
    private var loadJob: Job? = null
    /**
     * Each query is paired with the current time so that typing the same text again still produces
     * a new value, since a StateFlow skips values equal to the current one.
     */
    private var queryFlow = MutableStateFlow("" to System.currentTimeMillis())

    //region input
    val inputStringItem = InputStringItem(
        initValue = "",
        currentValue = "",
        hint = "",
        helperText = "Paste the youtube video link",
        endDrawableRes = R.drawable.ic_pack_close_black_20,
        endIconType = InputStringItemEndDrawableType.CLEAR_TEXT,
        inputType = InputStringItemInputType.TEXT_LINK,
        afterTextChanged = { onQueryChanged(it) },
        onActionClick = { onForceQuery(it) }
    )
    //endregion input

    //region list
    private val showInputErrorErrorHandler = CoroutineExceptionHandler { _, throwable ->
        Log.d("APP_TAG", "RedesignPostEditorYoutubeVm : showInputErrorErrorHandler throwable ${throwable.message}")
        // Runs when the repository call throws. `youtubeItem` stays null, because `loadMore`
        // cleared it before the call, and the loading row is removed.
        inputStringItem.setErrorAndShow(throwable.message ?: "Unknown error")
        screenSection.clear()
        isLoading = false
    }
    //endregion list

    init {
        viewModelScope.launch {
            titleFlow.emit("Youtube video to post")
            actionNameFlow.emit("Insert")
            // The ACTIVE state set here is replaced right away, because `validate` at the end of
            // init emits FAKE_DISABLED while `youtubeItem` is still null.
            actionStateFlow.emit(System.currentTimeMillis() to ActionButtonState.ACTIVE)
        }
        screenSection.clear()
        viewModelScope.launch {
            // `drop(1)` skips the empty seed value. With the 500 ms debounce, typing "a" and then
            // "ab" within half a second loads only "ab".
            queryFlow
                .drop(1)
                .debounce(500L)
                .collectLatest {
                    onQueryDebounced(it.first)
                }
        }
        screenSection.setHeader(inputStringItem)
        validate()
    }

    override fun loadingClearAfterErrorActions() {
        super.loadingClearAfterErrorActions()
        isLoading = false
        inputStringItem.setEndDrawable(R.drawable.ic_pack_close_black_20, InputStringItemEndDrawableType.CLEAR_TEXT)
    }

    override fun init(resultCode: String, initLink: String?) {
        // Later calls are ignored, so an existing view model keeps its `resultCode` and does not
        // reload the initial link.
        if (this.resultCode != null) return
        this.resultCode = resultCode
        inputStringItem.initValue = initLink ?: ""
        inputStringItem.currentValue = initLink ?: ""
        inputStringItem.notifyChanged()
        // A non-null initial link is loaded directly, without going through the debounce.
        initLink?.let {
            loadMore(it)
        }
    }

    //region input
    private fun onQueryChanged(newQuery: String) {
        viewModelScope.launch {
            queryFlow.emit(newQuery to System.currentTimeMillis())
        }
    }

    fun onQueryDebounced(newQuery: String) {
        screenSection.clear()
        loadMore(newQuery)
        validate()
    }

    /**
     * Triggered by the input's action button and skips the debounce, so the load starts at once.
     */
    private fun onForceQuery(newQuery: String) {
        screenSection.clear()
        loadMore(newQuery)
        validate()
    }
    //endregion input

    //region list
    private fun loadMore(url: String) {
        // A new query cancels any request in flight. A blank URL clears youtubeItem, with no
        // request.
        loadJob?.cancel()
        // Reset before the blank check, so a cancelled load cannot leave the screen marked as
        // loading.
        isLoading = false
        if (url.isBlank()) {
            youtubeItem = null
            return
        }
        // Errors from the request go to `showInputErrorErrorHandler` instead of crashing the
        // scope.
        loadJob = viewModelScope.launch(showInputErrorErrorHandler) {
            isLoading = true
            // `viewModelScope` starts on the main dispatcher immediately, so these lines run
            // before the caller's `validate`. The button is therefore disabled while the request
            // is pending.
            youtubeItem = null
            screenSection.clear()
            screenSection.add(LoadingItem())
            youtubeItem = createPostRepo.getYoutubeItem(url)
            Log.d("APP_TAG", "RedesignPostEditorYoutubeVm : loadMore youtubeItem $youtubeItem")
            // A null result keeps the clear icon and leaves the preview area empty.
            if (youtubeItem != null) {
                inputStringItem.setEndDrawable(R.drawable.ic_pack_selected_blue, InputStringItemEndDrawableType.CUSTOM)
            } else {
                inputStringItem.setEndDrawable(R.drawable.ic_pack_close_black_20, InputStringItemEndDrawableType.CLEAR_TEXT)
            }
            showPreview()
            validate()
            isLoading = false
        }
    }

    /**
     * Replaces the loading row. It adds spacing, a heading and the preview card only when an item
     * was loaded.
     */
    private fun showPreview() {
        screenSection.clear()
        youtubeItem?.let { youtubeItem ->
            screenSection.add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
            screenSection.add(RedesignTextH3Item("Video preview"))
            screenSection.add(EmptySpaceItem(R.dimen.redesign_default_margin_1_4))
            screenSection.add(
                EditorBlockYoutubeItemPreview(
                    youtubePostItem = youtubeItem,
                    onDeleteClick = { clearVideo() }
                )
            )
            screenSection.add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
        }
    }
    //endregion list

    //region top panel
    fun clearVideo() {
        // Icon type NONE hides the end icon once the field is emptied.
        inputStringItem.setEndDrawable(R.drawable.ic_pack_close_black_20, InputStringItemEndDrawableType.NONE)
        inputStringItem.clear()
        screenSection.clear()
    }

    override fun onFakeActionClick() {
        super.onFakeActionClick()
        validate()
    }
    //endregion top panel

    //region validation
    private fun validate() {
        viewModelScope.launch {
            // The timestamp makes each emission distinct, so the same state is delivered again
            // after every check.
            actionStateFlow.emit(System.currentTimeMillis() to if (youtubeItem == null) ActionButtonState.FAKE_DISABLED else ActionButtonState.ACTIVE)
        }
    }

    override fun onActionClick() {
        super.onActionClick()
        // The result is sent only when both `resultCode` and `youtubeItem` are set. Navigation
        // back happens in every case.
        resultCode?.let { resultCode ->
            youtubeItem?.let { youtubeItem ->
                appNavigator.sendResult(resultCode, youtubeItem)
            }
        }
        appNavigator.back()
    }
    //endregion validation

}
