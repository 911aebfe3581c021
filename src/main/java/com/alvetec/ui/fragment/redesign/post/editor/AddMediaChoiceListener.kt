/*
 * Routes a bottom-sheet media choice to the view model by comparing ids with the two given items,
 * and ignores any other id.
 */
package com.alvetec.ui.fragment.redesign.post.editor

import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener

class AddMediaChoiceListener(
    private val addVideo: BottomSheetChoiceItem,
    private val vm: RedesignPostEditorVm,
    private val addYouTubeVideo: BottomSheetChoiceItem,
) : BottomSheetChoiceListener {
    override fun onChoice(choice: BottomSheetChoiceItem) {
        // Checked first, so if both items share an id only onAddVideo runs.
        if (choice.id == addVideo.id) {
            vm.onAddVideo()
        } else if (choice.id == addYouTubeVideo.id) {
            vm.onAddYouTubeVideo(null)
        }
    }
}
