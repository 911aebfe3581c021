/*
 * A comment composer view that lets the user type text, reply to or edit an existing comment, and
 * pick which author to post as, then hands everything to a Listener on send. At construction it
 * inflates its layout and starts loading the user's profile as the default author. It also wires
 * the text watcher, the reply-clear button, the author button and the send button. The send icon,
 * the editing state and the confirm path share one emptiness rule controlled by allowEmptyInput.
 * The view never clears itself after sending, so the caller reacts to onInputConfirm and calls
 * clear.
 */
package com.alvetec.ui.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvetec.R
import com.alvetec.databinding.VInputBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.comments.Comment
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.fragment.redesign.post.details.SelectCommenterDialog
import com.alvetec.ui.utils.DEFAULT_FILTERS
import com.alvetec.ui.utils.extensions.hideKeyboard
import com.alvetec.ui.utils.extensions.setSmallImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class MotoCommentInputVew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = R.style.Alvetec_Widget_MediaWithState,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), KoinComponent {

    /**
     * Both dependencies are resolved from Koin while the view is being constructed, so they must
     * be registered before this view is inflated.
     */
    private val redesignAuthorRepo: RedesignAuthorRepo = get()
    private val useCase: PostsUseCase = get()

    private var binding: VInputBinding

    private var listener: Listener? = null

    /**
     * Non-null while the input is in reply mode, and passed unchanged as replyTo on send.
     */
    private var replyToComment: Comment? = null

    private var postAsAuthor: Author? = null

    /**
     * Once hideAuthor sets this, nothing resets it, and it keeps both the async default-author
     * load and setNewAuthor from showing the avatar.
     */
    private var isAuthorHidden = false

    /**
     * Non-null means a send is an edit of this comment. It is dropped when the text becomes blank
     * (unless empty input is allowed), when the author changes, and on clear.
     */
    private var editingComment: Comment? = null

    private var allowEmptyInput = false

    /**
     * Revalidates at once so the send icon matches the new rule without waiting for a text change.
     */
    fun setAllowEmptyInput(allow: Boolean) {
        allowEmptyInput = allow
        validateInput()
    }

    init {
        inflate(context, R.layout.v_input, this)
        binding = VInputBinding.bind(this)
        // Started before the listeners are wired, and its result reaches the UI only later, on the
        // main thread.
        loadDefaultAuthor()
        binding.apply {
            btnClearReply.setOnClickListener { setCommentToReply(null) }
            ivPostAs.setOnClickListener { onSelectAuthorClick() }
            // Each default filter is appended only if the field does not already carry it, so
            // filters declared in the layout are kept and not duplicated.
            for (filters in DEFAULT_FILTERS) {
                if (!etComment.filters.contains(filters))
                    etComment.filters += filters
            }
            etComment.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                // Runs after every change, including programmatic setText calls, so the send icon
                // and the editing state follow the text.
                override fun afterTextChanged(s: Editable?) {
                    validateInput()
                }
            })
            ibSendComment.setOnClickListener { onConfirmClick() }
        }
    }

    private fun loadDefaultAuthor() {
        val view = this
        // This scope exists only for this load, and detaching the view cancels it so a late result
        // is not applied.
        CoroutineScope(Dispatchers.Default).also {
            // Stops the loading once the view is detached
            val attachListener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit

                override fun onViewDetachedFromWindow(v: View) {
                    it.cancel()
                }
            }
            view.addOnAttachStateChangeListener(attachListener)
            it.launch {
                val author = try {
                    redesignAuthorRepo.getMyProfile()
                } catch (error: Exception) {
                    error.printStackTrace()
                    null
                }
                // If the view detached during the request, the result is discarded.
                if (this.isActive) {
                    try {
                        // withContext can still throw if cancellation happens after the isActive
                        // check, and the catch keeps that from crashing.
                        withContext(Dispatchers.Main) {
                            // A null author from a failed load leaves the placeholder, and an
                            // author hidden in the meantime is not shown.
                            author?.let { if (!isAuthorHidden) setNewAuthor(it) }
                        }
                    } catch (error: java.lang.Exception) {
                        error.printStackTrace()
                    }
                }
                // The detach listener is only needed while the load runs, so it is removed when
                // the load ends.
                view.removeOnAttachStateChangeListener(attachListener)
            }
        }
    }

    /**
     * Does nothing until an author is known, or after hideAuthor, because the dialog is built from
     * the current author.
     */
    fun onSelectAuthorClick() {
        postAsAuthor?.let {
            val dialog = SelectCommenterDialog(it) { newAuthor ->
                setNewAuthor(newAuthor)
            }
            dialog.show(context)
        }
    }

    fun clearInputFilters() {
        binding.etComment.filters = emptyArray();
    }

    fun setListener(newListener: Listener) {
        this.listener = newListener
    }

    private fun setNewAuthor(newAuthor: Author?) {
        // Authors are compared by slug, so null to null or the same profile again is a no-op and
        // keeps any edit in progress.
        if (newAuthor?.slug == postAsAuthor?.slug) return

        postAsAuthor = newAuthor
        if (newAuthor == null) {
            binding.ivPostAs.setImageResource(R.drawable.ic_alvetec_circle_logo)
        } else {
            binding.ivPostAs.setSmallImage(newAuthor.getMainAvatarCircle())
        }
        binding.ivPostAs.visibility = if (!isAuthorHidden) VISIBLE else GONE

        // Switching author abandons an edit: clearing the text triggers validateInput, and
        // editingComment is reset either way.
        if (editingComment != null) {
            binding.etComment.setText(null)
        }
        editingComment = null
    }

    fun hideAuthor() {
        isAuthorHidden = true
        // Set directly rather than through setNewAuthor, so the edit state is kept and later sends
        // carry a null author.
        this.postAsAuthor = null
        binding.ivPostAs.visibility = GONE
    }

    fun setHint(newHint: String) {
        binding.etComment.hint = newHint
    }

    fun setCommentToReply(newCommentToReply: Comment?) {
        replyToComment = newCommentToReply
        if (newCommentToReply == null) {
            binding.commentReplyContainer.visibility = GONE
        } else {
            binding.commentReplyContainer.visibility = VISIBLE
            binding.tvReplyHint.text = "Reply to "
            binding.tvReplyAuthorName.text = newCommentToReply.author.canonicalName
        }
    }

    /**
     * editingComment is set before setText so that validateInput, fired by the text change, sees
     * it. A blank body with empty input disallowed drops it again at once. The reply banner then
     * mirrors the edited comment's replyTo.
     */
    fun setEditingComment(commentToEdit: Comment) {
        this.editingComment = commentToEdit
        binding.etComment.setText(commentToEdit.body)
        setCommentToReply(commentToEdit.replyTo)
    }

    private fun validateInput() {
        val newText = binding.etComment.text.toString()
        if (newText.isBlank() && !allowEmptyInput) {
            binding.ibSendComment.setImageResource(R.drawable.ic_send_comment_inactive)
            // Emptying the text leaves edit mode, so a later send posts a new comment.
            editingComment = null
        } else {
            binding.ibSendComment.setImageResource(R.drawable.ic_send_comment_active)
        }
    }

    private fun onConfirmClick() {
        listener?.let { listener ->
            val author = postAsAuthor
            val newText = binding.etComment.text.toString()

            // Same rule as validateInput. A blank send with empty input disallowed is ignored
            // silently, and the text is not cleared here.
            if (allowEmptyInput || newText.isNotBlank()) {
                listener.onInputConfirm(
                    author = author,
                    text = newText,
                    replyTo = replyToComment,
                    editedComment = editingComment,
                )
            }
        }
    }

    /**
     * editingComment is reset first, and setText("") then also runs validateInput.
     */
    fun clear() {
        this.editingComment = null
        setCommentToReply(null)
        binding.etComment.setText("")
        context.hideKeyboard(this)
    }

    /**
     * A non-null editedComment marks an edit, while replyTo and author may each be null.
     */
    interface Listener {
        fun onInputConfirm(author: Author?, text: String, replyTo: Comment?, editedComment: Comment?)
    }
}
