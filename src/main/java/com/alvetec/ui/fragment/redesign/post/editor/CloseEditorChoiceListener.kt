/*
 * Handles the close-editor bottom sheet: the choiceDraft item closes the editor, the saveDraft
 * item saves a draft, and other ids do nothing.
 */
package com.alvetec.ui.fragment.redesign.post.editor

import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener

class CloseEditorChoiceListener(
    private val choiceDraft: BottomSheetChoiceItem,
    private val saveDraft: BottomSheetChoiceItem,
    private val vm: RedesignPostEditorVm,
) : BottomSheetChoiceListener {
    override fun onChoice(choice: BottomSheetChoiceItem) {
        // Branches are tested in order, so an id matching both items only closes the editor.
        when {
            choice.id == choiceDraft.id -> vm.doCloseEditor()
            choice.id == saveDraft.id -> vm.saveDraft()
        }
    }
}
