/*
 * Shows notification views inside a host ViewGroup one at a time, either plain text or chat
 * previews. enqueue appends a request and starts showNext only when nothing is showing. showNext
 * pops one request, inflates its view, slides it in after the first layout pass, and starts a
 * timer. The timer, a tap, an upward swipe or dismissCurrent all lead to hideCurrentAndShowNext,
 * which slides the view out and calls showNext again, so the chain runs until the queue is empty
 * and the host is hidden. The isShowing, isAnimating, currentView and nextView flags keep these
 * steps from overlapping.
 */
package com.alvetec.ui.activity.snack

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.alvetec.R
import com.alvetec.ui.utils.extensions.setMxAvatar
import com.alvetec.ui.utils.extensions.setMxImage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("ClickableViewAccessibility")
class SnackBarManager(
    private val host: ViewGroup,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val onChatSnackClick: (ChatSnackData) -> Unit,
) {

    /**
     * Pending requests in arrival order; showNext takes from the front.
     */
    private val queue = ArrayDeque<SnackRequest>()
    /**
     * True from the first enqueue until showNext finds the queue empty or clear runs, so enqueue
     * cannot start a second chain.
     */
    private var isShowing = false
    /**
     * The view that has passed its pre-draw callback and been animated in.
     */
    private var currentView: View? = null
    /**
     * A view already added to host but still waiting for its pre-draw callback.
     */
    private var nextView: View? = null
    /**
     * Set only during the slide-out; while true, showNext and hideCurrentAndShowNext return early,
     * and the end action restarts the chain.
     */
    private var isAnimating = false
    /**
     * Cancelled before each new view and each dismissal, so an old timer cannot hide a later view.
     */
    private var autoDismissJob: Job? = null

    fun enqueue(req: SnackRequest) {
        Log.d(
            TAG,
            "enqueue request=$req queueBefore=${queue.size} isShowing=$isShowing isAnimating=$isAnimating"
        )
        queue.addLast(req)
        Log.d(TAG, "enqueue queueAfter=${queue.size}")
        // Only a request reaching an idle manager starts showNext; later ones wait until the
        // current view is dismissed.
        if (!isShowing) {
            isShowing = true
            showNext()
        }
    }

    fun dismissCurrent() {
        hideCurrentAndShowNext()
    }

    /**
     * Returns to the idle state, so the next enqueue starts a fresh chain.
     */
    fun clear() {
        autoDismissJob?.cancel()
        queue.clear()
        host.removeAllViews()
        host.visibility = View.GONE
        currentView = null
        nextView = null
        isShowing = false
        isAnimating = false
    }

    private fun showNext() {
        if (isAnimating) {
            Log.d(TAG, "showNext skipped: animating")
            return
        }

        // An empty queue ends the chain; resetting isShowing lets the next enqueue restart it.
        val req = queue.removeFirstOrNull()
        if (req == null) {
            Log.d(TAG, "showNext no items, hide host")
            isShowing = false
            host.visibility = View.GONE
            return
        }
        Log.d(TAG, "showNext req=$req queueAfterPop=${queue.size}")

        autoDismissJob?.cancel()

        host.visibility = View.VISIBLE

        val view = createView(req)
        // Marks the view as pending until it is drawn, which hideCurrentAndShowNext checks.
        nextView = view
        host.addView(view)

        view.setupSwipeToDismiss()

        // The height is only known after layout, and animateIn uses it as the start offset, so the
        // slide-in waits for the pre-draw pass.
        view.doOnPreDraw {
            Log.d(TAG, "doOnPreDraw req=$req measuredH=${it.height}")
            animateIn(it)
            currentView = it
            nextView = null

            // The timer runs in the lifecycle scope; the durations default to 3000 ms for text and
            // 4000 ms for chat.
            autoDismissJob = lifecycleScope.launch {
                delay(req.durationMs)
                Log.d(TAG, "autoDismiss req=$req")
                hideCurrentAndShowNext()
            }
        }
    }

    private fun hideCurrentAndShowNext() {
        if (isAnimating) {
            Log.d(TAG, "hideCurrentAndShowNext skipped: animating")
            return
        }

        // A view added but not yet drawn stays; its own timer dismisses it later.
        if (currentView == null && nextView != null) {
            Log.d(TAG, "hideCurrentAndShowNext skipped: next view pending")
            return
        }

        // With no view shown and none pending, this only tries to show the next queued request.
        val old = currentView ?: run {
            Log.d(TAG, "hideCurrentAndShowNext no currentView, fallback showNext")
            showNext()
            return
        }

        Log.d(TAG, "hideCurrentAndShowNext currentView=${old::class.java.simpleName} queueSize=${queue.size}")

        // Blocks taps, swipes and timers from re-entering during the 200 ms exit.
        isAnimating = true
        autoDismissJob?.cancel()

        // The view slides up by its own height while fading; for example, a 120 px view ends at
        // translationY -120.
        old.animate()
            .translationY(-old.height.toFloat())
            .alpha(0f)
            .setInterpolator(AccelerateInterpolator(1.3f))
            .setDuration(200)
            .withEndAction {
                // The view is removed and the flags cleared before showNext, so showNext is not
                // skipped as animating.
                host.removeView(old)
                currentView = null
                isAnimating = false
                showNext()
            }.start()
    }

    private fun animateIn(view: View) {
        Log.d(TAG, "animateIn view=${view::class.java.simpleName} height=${view.height}")
        // The view starts one full height above its resting place and fully transparent, then
        // eases down over 300 ms.
        view.translationY = -view.height.toFloat()
        view.alpha = 0f
        view.animate()
            .translationY(0f)
            .alpha(1f)
            .setInterpolator(DecelerateInterpolator(1.4f))
            .setDuration(300)
            .start()
    }

    private fun createView(req: SnackRequest): View {
        Log.d(TAG, "createView req=$req")
        // The when is exhaustive over the sealed SnackRequest, so a new subtype needs a branch
        // here.
        return when (req) {
            is SnackRequest.Text -> inflateSnackText(req)
            is SnackRequest.ChatMessage -> inflateSnackChat(req.data)
        }
    }

    private fun inflateSnackText(req: SnackRequest.Text): View {
        val v = LayoutInflater.from(host.context)
            .inflate(R.layout.v_snack_text, host, false)
        Log.d(TAG, "inflateSnackText message=${req.message}")
        val icon = v.findViewById<ShapeableImageView>(R.id.ivSnackIcon)
        val title = v.findViewById<MaterialTextView>(R.id.tvSnackBarMessage)

        title.text = req.message.trim()
        icon.setImageResource(req.iconRes)
        return v
    }

    private fun inflateSnackChat(data: ChatSnackData): View {
        val v = LayoutInflater.from(host.context)
            .inflate(R.layout.v_snack_chat_message, host, false)
        Log.d(
            TAG,
            "inflateSnackChat roomId=${data.roomId} sender=${data.senderName} room=${data.roomName} content=${data.content}"
        )

        val ivAvatar = v.findViewById<ShapeableImageView>(R.id.ivAvatar)
        val ivPreview = v.findViewById<ShapeableImageView>(R.id.ivImagePreview)
        val tvAuthor = v.findViewById<MaterialTextView>(R.id.tvAuthorName)
        val tvPreview = v.findViewById<MaterialTextView>(R.id.tvMessagePreview)

        val roomName = data.roomName.orEmpty().trim()
        val senderName = data.senderName.orEmpty().trim()
        // Group chats show the room name and direct chats the sender; if that is empty, the app
        // name is shown, but setMxAvatar still gets the empty title.
        val authorTitle = if (data.isGroupChat) roomName else senderName
        tvAuthor.text = authorTitle.ifEmpty { host.context.getString(R.string.app_name) }

        ivAvatar.setMxAvatar(data.avatarUrl, data.isGroupChat, data.isGroupChat, authorTitle)

        tvPreview.text = buildChatDescription(data)

        // Only photo content shows a thumbnail; every other kind hides the preview.
        when (val content = data.content) {
            is ChatSnackContent.Photos -> {
                ivPreview.visibility = View.VISIBLE
                ivPreview.setMxImage(content.previewUrl)
            }

            else -> ivPreview.visibility = View.GONE
        }

        v.setOnClickListener {
            Log.d(
                TAG,
                "Chat snack onClick roomId=${data.roomId} sender=${data.senderName} room=${data.roomName}"
            )
            onChatSnackClick(data)
            // The callback gets the chat data before the snack slides out.
            dismissCurrent()
        }

        return v
    }

    /**
     * The slop is 16 dp in pixels, for example 48 px at density 3.0.
     */
    private fun View.setupSwipeToDismiss(touchSlop: Float = 16f * host.resources.displayMetrics.density) {
        var startX = 0f
        var startY = 0f

        setOnTouchListener { _, event ->
            when (event.actionMasked) {
                // Returning true on DOWN keeps the MOVE and UP events coming to this listener.
                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX
                    startY = event.rawY
                    Log.d(TAG, "Snack touch DOWN x=$startX y=$startY")
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val dy = event.rawY - startY
                    val dx = event.rawX - startX
                    // An upward drag past the slop that is clearly vertical dismisses the view: at
                    // density 3.0, dy -60 with dx 40 passes (60 > 48), but dx 55 fails because 60
                    // < 66.
                    if (dy < -touchSlop && kotlin.math.abs(dy) > kotlin.math.abs(dx) * 1.2f) {
                        Log.d(TAG, "Snack swipe dismiss dx=$dx dy=$dy")
                        dismissCurrent()
                        true
                    } else {
                        Log.d(TAG, "Snack touch MOVE dx=$dx dy=$dy")
                        false
                    }
                }

                MotionEvent.ACTION_UP -> {
                    val dy = event.rawY - startY
                    val dx = event.rawX - startX
                    Log.d(TAG, "Snack touch UP dx=$dx dy=$dy")
                    // The listener consumes DOWN, so a tap is turned into a click here only when
                    // both offsets stay under the slop.
                    if (kotlin.math.abs(dy) < touchSlop && kotlin.math.abs(dx) < touchSlop) {
                        Log.d(TAG, "Snack performClick dx=$dx dy=$dy")
                        performClick()
                        true
                    } else {
                        false
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    Log.d(TAG, "Snack touch CANCEL")
                    false
                }

                else -> false
            }
        }
    }

    /**
     * Picks the preview text by content kind; a blank result falls back to a string resource.
     */
    private fun buildChatDescription(data: ChatSnackData): String {
        val base = when (val c = data.content) {
            is ChatSnackContent.Text -> c.text.trim()

            is ChatSnackContent.Photos -> {
                c.message?.trim().orEmpty().ifEmpty {
                    // Without a caption, count 3 gives "3 photos", and count 0 or 1 gives "Photo".
                    if (c.count <= 1) "Photo" else "${c.count} photos"
                }
            }

            ChatSnackContent.Video -> "Video"
            ChatSnackContent.VoiceMessage -> "Voice message"
            is ChatSnackContent.Post -> c.message?.trim().orEmpty().let { txt ->
                if (txt.isNotEmpty()) "Post · $txt" else "Post"
            }
        }.ifEmpty { host.context.getString(R.string.chat_push_fallback_text) }

        // Если личка — не добавляем имя отправителя (оно уже в тайтле).
        if (!data.isGroupChat) return base

        // Группа — добавляем "Имя: предпросмотр"
        val sender = data.senderName.orEmpty().trim()
        return if (sender.isNotEmpty()) "$sender: $base" else base
    }

    companion object {
        private const val TAG = "SnackBarManager"
    }
}
