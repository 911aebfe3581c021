/*
 * Routes a bottom-sheet draft choice. Delete clears the editor blocks and then opens drafts, and
 * save calls the draft-save handler.
 */
package com.alvetec.ui.fragment.redesign.post.editor

import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener

class RedesignPostEditorVmDraftChoiceListener internal constructor(
    private val choiceDelete: BottomSheetChoiceItem,
    private val vm: RedesignPostEditorVm,
    private val choiceSave: BottomSheetChoiceItem,
) : BottomSheetChoiceListener {
    override fun onChoice(choice: BottomSheetChoiceItem) {
        // Items are matched by id, not by identity, and an id that matches neither item does
        // nothing.
        when (choice.id) {
            choiceDelete.id -> {
                vm.clearBlocks()
                vm.navigateToDrafts()
            }

            choiceSave.id -> vm.onSaveDraftClick()
        }
    }
}
