/*
 * Shows a bottom sheet of the authors the user may comment as and reports the one picked. onShow
 * wires the close button, shows a loading row and starts a background load of the current author
 * and the cached permitted authors. The filtered list reaches setCommenters on the main thread,
 * which replaces the rows. A load failure closes the sheet, and detaching the list cancels the
 * load.
 */
package com.alvetec.ui.fragment.redesign.post.details

import android.app.Dialog
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.domain.domain.usecase.profile.ProfileUseCase
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.dialog.BaseBottomSheetAlertDialog
import com.alvetec.ui.fragment.redesign.post.editor.EditorPosterSelectedData
import com.alvetec.ui.fragment.redesign.post.editor.EditorSelectPosterItem
import com.xwray.groupie.GroupieAdapter

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SelectCommenterDialog(
    val currentAuthor: Author,
    val onPosterSelect: (Author) -> Unit
) : BaseBottomSheetAlertDialog(R.layout.d_editor_select_poster), KoinComponent {

    private val authorsUseCase: AuthorsUseCase = get()
    private val profileUseCase: ProfileUseCase = get()

    private val adapter = GroupieAdapter()

    override fun onShow(dialog: Dialog) {
        super.onShow(dialog)

        dialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dialog.dismiss()
        }

        val recycler = dialog.findViewById<RecyclerView>(R.id.rvItems)
        recycler.adapter = adapter
        // This placeholder stays until setCommenters swaps in the author rows.
        adapter.replaceAll(listOf(LoadingItem()))

        // A failed load prints the error and closes the sheet, so it does not stay stuck on the
        // loading row.
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            dialog.dismiss()
        }

        val loadJob = GlobalScope.launch(handler) {
            // This local currentAuthor shadows the constructor property, so the fetched author
            // heads the list while selection marking uses the constructor's author.
            val currentAuthor = authorsUseCase.getCurrentAuthor(true)
            val permittedCached = profileUseCase.getCommentPermittedAuthorsCached()
            // Current author first, then the other permitted authors; only users and vendor channels may comment
            val permittedAuthors = (listOf(currentAuthor) + permittedCached.filter {
                // Dropping slug matches keeps the current author once, e.g. cached [A, B] with
                // current A gives [A, B].
                it.slug != currentAuthor.slug
            })
                .filter {
                    // The type filter runs after the prepend, so even the current author is
                    // dropped unless it passes.
                    it.type == PosterType.USER || (it.type == PosterType.CHANNEL && it.isVendor)
                }
            // The adapter is changed only on the main thread.
            withContext(Dispatchers.Main) {
                setCommenters(permittedAuthors)
            }
        }
        // Loading stops once the sheet's content leaves the window.
        recycler.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                loadJob.cancel()
            }
        })
    }

    /**
     * A row is marked selected when its slug matches the constructor's currentAuthor.
     */
    private fun setCommenters(authors: List<Author>) {
        val authorsList = authors.map { author ->
            EditorSelectPosterItem(
                EditorPosterSelectedData(
                    author,
                    author.slug == currentAuthor.slug
                )
            ) {
                // The callback runs before the sheet closes.
                onPosterSelect.invoke(author)
                dialog?.dismiss()
            }
        }

        adapter.replaceAll(authorsList)
    }
}
