/*
 * Builds one author's channel list as Groupie items and handles refresh and share. init stores the
 * slug, emits the title and subtitle through the base flows, then calls loadChannels, which
 * fetches the channels and rebuilds screenSection from scratch. The first channel gets a large
 * single tile and the rest go into two-per-row tiles. An add-channel button is appended when the
 * slug equals the repository's own slug. onRefresh reruns the same load.
 */
package com.alvetec.ui.fragment.redesign.channel.all

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.errors.ErrorCardItem
import com.alvetec.ui.adapter.image.puzzle.ImagePuzzle1Item
import com.alvetec.ui.adapter.image.puzzle.ImagePuzzle2Item
import com.alvetec.ui.adapter.redesign.ButtonItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources
import kotlinx.coroutines.launch

class RedesignAllChannelsVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val authorRepo: RedesignAuthorRepo
) : BaseGroupieViewModel(), IRedesignAllChannelsVm {
    /**
     * Null until init runs; loadChannels, and so onRefresh, do nothing while it is null.
     */
    private var slug: String? = null

    override fun init(slug: String, name: String, link: String) {
        this.slug = slug

        viewModelScope.launch {
            titleFlow.emit("Channels")
            subTitleFlow.emit(name)
        }

        loadChannels()
    }

    private fun loadChannels() {
        val authorSlug = slug ?: return

        // Failures thrown in this coroutine go to backErrorHandler, which is passed in the launch
        // context.
        viewModelScope.launch(backErrorHandler) {
            // This is checked before the list is fetched, so it decides whether the add-channel
            // button is appended even when the list is empty.
            val myChannels = authorSlug == authorRepo.getMySlug()

            val authorsList = authorRepo.getChannels(authorSlug)

            // The list is cleared only after getChannels returns, so a failed fetch leaves the
            // previous items on screen. Clearing also keeps a refresh from appending duplicates.
            screenSection.clear()

            if (authorsList.items.isEmpty()) {
                screenSection.add(ErrorCardItem(R.drawable.ic_error_no_content, "There is no content here yet", false))
            } else {
                val firstChannel = authorsList.items.first()

                screenSection.add(
                    ImagePuzzle1Item(
                        title = firstChannel.getAuthorName(),
                        followersCount = firstChannel.rating.toString(),
                        false,
                        false,
                        media = firstChannel.cover,
                        onClickListener = { appNavigator.navigateToChannel(firstChannel.slug) }
                    )
                )

                // The remaining channels are shown two per row; the last row may hold a single channel
                authorsList.items.drop(1).chunked(2).forEach { pair ->
                    val chan1 = pair[0]
                    // For example, six channels give one large tile, and the other five chunk as
                    // 2, 2 and 1. That makes three rows, and in the last one chan2 is null, so its
                    // second-slot values are empty.
                    val chan2 = pair.getOrNull(1)
                    screenSection.add(
                        ImagePuzzle2Item(
                            canShowFormer = true,
                            title = chan1.getAuthorName(),
                            followersCount = chan1.rating.toString(),
                            false,
                            media = chan1.cover,
                            onClickListener = { appNavigator.navigateToChannel(chan1.slug) },
                            title2 = chan2?.getAuthorName(),
                            followersCount2 = chan2?.rating?.toString() ?: "",
                            isFormer2 = false,
                            media2 = chan2?.cover,
                            on2ClickListener = { appNavigator.navigateToChannel(chan2?.slug ?: "") }
                        )
                    )
                }
            }

            // The button is added after all channel tiles, so it ends up at the bottom of the
            // list.
            if (myChannels) {
                screenSection.add(
                    ButtonItem(
                        ProfileActionButtonData(
                            buttonType = ProfileActionButtonDataType.WHITE,
                            actionName = "Add channel",
                            isEnabled = true,
                            onAction = { appNavigator.navigateToCreateChannel() }
                        )
                    )
                )
            }
        }
    }

    override fun onShareClick() {
        // The link and label are built from the slug stored by init.
        appNavigator.share("https://stage-backend.example/$slug/channels", "$slug channels")
    }

    override fun onRefresh() {
        super.onRefresh()
        // Reloads after the base refresh handling; if no slug is set, loadChannels returns without
        // loading.
        loadChannels()
    }
}
