/*
 * A bottom sheet lets the user pick the author a post is published under, with posters grouped
 * into logbook, channel and personal-profile sections. The whole item list is rebuilt from
 * `posters` and the stored selected slug, both when the sheet opens and after every row tap, so
 * only one row shows as selected. The choose button passes on the author whose slug matches that
 * selection and then closes the sheet. `onDialogDismiss` is wired to the dialog's dismiss
 * listener.
 */
package com.alvetec.ui.fragment.redesign.post.editor

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.redesign.SelectAuthorPostHeaderItem
import com.alvetec.ui.dialog.BaseBottomSheetDialog2
import com.alvetec.ui.fragment.redesign.settings.crossposting.dialog.CrosspostingAuthorSelectionItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter

class SelectPosterDialog2(
    val myUserSlug: String,
    val posters: List<EditorPosterSelectedData>,
    val onPosterSelect: (Author) -> Unit,
    val onDialogDismiss: () -> Unit,
    val onCreateLogbook: (() -> Unit)? = null,
    val onCreateChannel: (() -> Unit)? = null
) : BaseBottomSheetDialog2(R.layout.d_editor_select_poster_2) {

    private val adapter = GroupieAdapter()
    private lateinit var btnChoose: TextView

    /**
     * Starts from the first poster flagged as selected, or null if none is flagged, which keeps
     * choose disabled until a row is tapped. Only the slug is kept, so the author is looked up
     * again in `posters` when the user confirms.
     */
    private var selectedAuthorSlug: String? =
        posters.firstOrNull { it.isSelected }?.author?.slug

    override fun onContentViewSet(dialog: BottomSheetDialog, view: View) {
        // This listener also runs when the sheet is closed by the choose button or by a create
        // action, not only when the user dismisses it.
        dialog.setOnDismissListener { onDialogDismiss() }

        val rvItems = view.findViewById<RecyclerView>(R.id.rvItems)
        btnChoose = view.findViewById(R.id.btnChoose)

        rvItems.adapter = adapter
        adapter.update(buildGroups())
        updateChooseState()

        btnChoose.setOnClickListener {
            // Both guards exit without closing the sheet. If two posters share a slug, the first
            // one in `posters` is the one reported.
            val slug = selectedAuthorSlug ?: return@setOnClickListener
            val selected = posters.firstOrNull { it.author.slug == slug } ?: return@setOnClickListener
            onPosterSelect(selected.author)
            dismiss()
        }
    }

    /**
     * Sections come in this order: logbooks, channels, users. The logbook and channel headers are
     * always added, while the user header is added only when there are user posters. Posters of
     * any other type are not shown. For example, with one channel, no logbooks and
     * `onCreateLogbook` set, the list is: the logbook header with "Create logbook", a divider, the
     * channel header with no action, one channel row, and a divider.
     */
    private fun buildGroups(): List<Group> {
        val logbooks = posters.filter { it.author.type == PosterType.LOGBOOK }
        val channels = posters.filter { it.author.type == PosterType.CHANNEL }
        val users = posters.filter { it.author.type == PosterType.USER }

        val groups = mutableListOf<Group>()

        groups.add(EmptySpaceItem(R.dimen.redesign_default_margin_3_4))
        groups.add(
            SelectAuthorPostHeaderItem(
                title = "Post to your car logbook",
                description = "Keep track of your vehicle's journey",
                actionText = "Create logbook".takeIf { logbooks.isEmpty() && onCreateLogbook != null },
                onActionClick = if (logbooks.isEmpty() && onCreateLogbook != null) {
                    {
                        // The sheet is closed first, and then the caller's create flow is started.
                        dismiss()
                        onCreateLogbook()
                    }
                } else null
            )
        )
        if (logbooks.isNotEmpty()) {
            groups.addAll(buildRows(logbooks))
        }
        groups.add(DividerItem(R.dimen.redesign_default_margin_3_4))
        groups.add(EmptySpaceItem(R.dimen.redesign_default_margin_3_4))
        groups.add(
            SelectAuthorPostHeaderItem(
                title = "Post to channel",
                description = "Share stories on specific subject",
                actionText = "Create channel".takeIf { channels.isEmpty() && onCreateChannel != null },
                onActionClick = if (channels.isEmpty() && onCreateChannel != null) {
                    {
                        dismiss()
                        onCreateChannel()
                    }
                } else null
            )
        )
        if (channels.isNotEmpty()) {
            groups.addAll(buildRows(channels))
        }
        groups.add(DividerItem(R.dimen.redesign_default_margin_3_4))
        if (users.isNotEmpty()) {
            groups.add(EmptySpaceItem(R.dimen.redesign_default_margin_3_4))
            groups.add(
                SelectAuthorPostHeaderItem(
                    title = "Post to your personal profile",
                    description = "Express your personal moments"
                )
            )
            groups.addAll(buildRows(users))
        }

        return groups
    }

    private fun buildRows(items: List<EditorPosterSelectedData>): List<Group> {
        val rows = mutableListOf<Group>()
        items.forEachIndexed { index, item ->
            rows.add(
                CrosspostingAuthorSelectionItem(
                    author = item.author,
                    imageUrl = item.author.getMainAvatarCircle()?.defaultThumbnail(),
                    title = item.author.canonicalName,
                    // Logbooks owned by someone else are marked as co-owned
                    subTitle = if (item.author.type == PosterType.LOGBOOK && item.author.owner_author?.slug != myUserSlug) {
                        "Co-owned logbook"
                    } else {
                        // Logbooks the user owns, and all channel and user rows, get no subtitle.
                        null
                    },
                    isSelected = item.author.slug == selectedAuthorSlug,
                    onClick = { onAuthorSelected(it) }
                )
            )
            // Adds dividers only between rows, not after the last one. With three items, dividers
            // follow index 0 and index 1.
            if (items.size > 1 && index < items.size - 1) {
                rows.add(DividerItem(R.dimen.zero))
            }
        }
        return rows
    }

    private fun updateChooseState() {
        // Set on every refresh, so the button is visible whatever the layout's initial state is.
        btnChoose.visibility = View.VISIBLE
        btnChoose.isEnabled = selectedAuthorSlug != null
    }

    /**
     * The new groups re-evaluate `isSelected` for every row, so the previous choice is unchecked.
     * `update` then applies the differences to the adapter.
     */
    private fun onAuthorSelected(author: Author) {
        selectedAuthorSlug = author.slug
        adapter.update(buildGroups())
        updateChooseState()
    }
}
