/*
 * Pairs an author with the selected flag that EditorSelectPosterItem renders.
 */
package com.alvetec.ui.fragment.redesign.post.editor

import com.alvetec.domain.domain.model.author.Author

data class EditorPosterSelectedData(
    val author: Author,
    val isSelected: Boolean
)
