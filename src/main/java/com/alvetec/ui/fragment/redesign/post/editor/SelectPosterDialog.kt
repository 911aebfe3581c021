/*
 * Shows a bottom sheet of candidate posters grouped into logbook, channel and personal-profile
 * sections, each under a heading and caption. The preselected slug is taken from the first poster
 * flagged as selected. Tapping a row passes that author to onPosterSelect and dismisses the sheet
 * at once. The Choose button does the same for the preselected slug. onDialogDismiss runs on every
 * dismissal, including one that follows a selection.
 */
package com.alvetec.ui.fragment.redesign.post.editor

import android.app.Dialog
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.ui.adapter.redesign.TextFootline13Item
import com.alvetec.ui.adapter.redesign.TextSubheadItem
import com.alvetec.ui.dialog.BaseBottomSheetAlertDialog
import com.alvetec.ui.fragment.redesign.settings.crossposting.dialog.CrosspostingAuthorSelectionItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter

class SelectPosterDialog(
    val posters: List<EditorPosterSelectedData>,
    val onPosterSelect: (Author) -> Unit,
    val onDialogDismiss: () -> Unit,
) : BaseBottomSheetAlertDialog(R.layout.d_editor_select_poster) {
    /**
     * Null when no poster is flagged, which keeps the Choose button disabled.
     */
    private var selectedAuthorSlug: String? = posters.firstOrNull { it.isSelected }?.author?.slug
    private val adapter = GroupieAdapter()
    override fun onContentViewSet(dialog: Dialog) {
        super.onContentViewSet(dialog)
        // Set here so the callback fires on every dismissal path, including the dismiss() calls
        // made after a selection.
        dialog.setOnDismissListener { onDialogDismiss() }
        val recycler = dialog.findViewById<RecyclerView>(R.id.rvItems)
        recycler.adapter = adapter
        val btnChoose = dialog.findViewById<TextView>(R.id.btnChoose)
        adapter.update(buildGroups())
        updateChooseState(btnChoose)
        btnChoose.setOnClickListener {
            // The slug is looked up again in posters; if no poster matches, the click does nothing
            // and the dialog stays open.
            val selectedSlug = selectedAuthorSlug ?: return@setOnClickListener
            val author = posters.firstOrNull { it.author.slug == selectedSlug }?.author
            author?.let {
                onPosterSelect(it)
                dialog.dismiss()
            }
        }
    }

    private fun updateChooseState(btnChoose: TextView) {
        btnChoose.isEnabled = selectedAuthorSlug != null
        btnChoose.isVisible = true
    }

    private fun buildRows(items: List<EditorPosterSelectedData>): List<Group> = items.map {
        CrosspostingAuthorSelectionItem(
            author = it.author,
            imageUrl = it.author.getMainAvatarCircle()?.defaultThumbnail(),
            title = it.author.canonicalName,
            subTitle = null,
            isSelected = it.author.slug == selectedAuthorSlug,
        ) {
            onAuthorSelected(it)
        }
    }

    /**
     * Section order is fixed as logbooks, channels, then users. A type with no posters adds no
     * heading, and posters of any other type are left out. Example: one channel and two users give
     * 7 groups, 3 for the channel section and 4 for the users.
     */
    private fun buildGroups(): List<Group> {
        val logbooks = posters.filter { it.author.type == PosterType.LOGBOOK }
        val channels = posters.filter { it.author.type == PosterType.CHANNEL }
        val users = posters.filter { it.author.type == PosterType.USER }

        val list = mutableListOf<Group>()
        if (logbooks.isNotEmpty()) {
            list += TextSubheadItem("Post to your car logbook")
            list += TextFootline13Item("Keep track of your vehicle's journey")
            list += buildRows(logbooks)
        }
        if (channels.isNotEmpty()) {
            list += TextSubheadItem("Post to channel")
            list += TextFootline13Item("Share stories on specific subject")
            list += buildRows(channels)
        }
        if (users.isNotEmpty()) {
            list += TextSubheadItem("Post to your personal profile")
            list += TextFootline13Item("Express your personal moments")
            list += buildRows(users)
        }

        return list
    }

    private fun onAuthorSelected(author: Author) {
        onPosterSelect(author)
        // If dialog is null, only the selection callback runs.
        dialog?.dismiss()
    }
}
