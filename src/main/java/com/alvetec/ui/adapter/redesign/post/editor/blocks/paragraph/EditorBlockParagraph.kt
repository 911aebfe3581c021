package com.alvetec.ui.adapter.redesign.post.editor.blocks.paragraph

import com.xwray.groupie.Section
import kotlinx.coroutines.CoroutineScope

/**
 * One text block of the post editor. Each edit asks the editor to validate, and IME Next asks it
 * for a new paragraph.
 */
class EditorBlockParagraph(
    val blockId: Int,
    onRequestNewParagraph: () -> Unit,
    onValidateRequest: () -> Unit,
    maxTextLength: Int?,
    paragraph: String = "",
    viewModelScope: CoroutineScope,
) : Section() {

    private val paragraphText = EditorBlockParagraphText(
        id = blockId,
        afterTextChanged = { onValidateRequest() },
        onImeClick = onRequestNewParagraph,
        symbolsLimit = maxTextLength,
        currentText = paragraph,
    )

    /**
     * Setting it redraws the block, so a text set by the editor shows at once.
     */
    var currentText: String
        get() = paragraphText.currentText
        set(value) {
            paragraphText.currentText = value
            paragraphText.notifyChanged()
        }

    init {
        add(paragraphText)
    }

    fun requestFocus() {
        paragraphText.requestFocus()
    }
}
