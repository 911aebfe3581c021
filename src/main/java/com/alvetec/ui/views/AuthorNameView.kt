/*
 * Displays an author's name with an optional verified badge, styled by XML attributes read once
 * during init. `setAuthorName` fills the text, decides badge visibility and stores the slug and
 * poster type that a click navigates to. A click runs the custom listener if one was set.
 * Otherwise it resolves `AppNavigator` from Koin and navigates, but only once both navigation
 * values are known.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.VAuthorNameBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorName
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.ui.navigation.AppNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AuthorNameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {
    private val binding: VAuthorNameBinding
    private val isVerifiedEnabled: Boolean
    private val canShowVerified: Boolean
    /**
     * When non-null, this replaces navigation entirely for every click.
     */
    private var customClickListener: (() -> Unit)? = null

    /**
     * Both stay null until `setAuthorName` receives a non-null name, and navigation needs both of
     * them.
     */
    private var slugToNavigate: String? = null
    private var posterTypeToNavigate: PosterType? = null

    init {
        inflate(context, R.layout.v_author_name, this)

        // Set custom attrs
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.AuthorNameView, 0, 0
        )
        val nameTextViewStyle = a.getResourceId(
            R.styleable.AuthorNameView_authorNameTextStyle,
            R.style.Alvetec_Widget_TextView_Body
        )
        val nameTextColor = a.getResourceId(
            R.styleable.AuthorNameView_authorNameTextColor,
            -1
        )

        // Without the attribute the label is empty at runtime, while the layout editor shows a
        // long placeholder.
        val previewText = a.getString(R.styleable.AuthorNameView_authorNamePreviewText)
            ?: if (isInEditMode) "Anna MatthewsMatthewsMatthewsMatthewssdsdsdsddsdsdds" else ""


        // -1 means unset. Only positive values change the TextView's line limit.
        val maxLines = a.getInt(R.styleable.AuthorNameView_authorNameMaxLines, -1)

        isVerifiedEnabled = a.getBoolean(R.styleable.AuthorNameView_isVerifiedEnabled, true)
        // The binding wraps this view, so it can only be created after the layout has been
        // inflated into it.
        binding = VAuthorNameBinding.bind(this)
        a.recycle()

        // apply attr values
        binding.tvAuthorName.setTextAppearance(context, nameTextViewStyle)
        if (nameTextColor != -1) {
            binding.tvAuthorName.setTextColor(ContextCompat.getColorStateList(context, nameTextColor))
        }

        binding.tvAuthorName.text = previewText
        if (maxLines > 0) {
            binding.tvAuthorName.maxLines = maxLines
        }
        // The badge is allowed only for small or unset limits: -1, 0 or 1 pass, while 2 or more
        // hides it for good. A disabled `isVerifiedEnabled` hides it as well. The result is fixed
        // at construction.
        canShowVerified = maxLines < 2 && isVerifiedEnabled

        binding.root.setOnClickListener {
            onAuthorNameClick()
        }
    }

    fun setAuthor(author: Author) {
        setAuthorName(author.getAuthorName())
    }


    fun setAuthorName(authorName: AuthorName?) {
        // A null name leaves the previous text, badge and navigation target unchanged.
        authorName ?: return

        slugToNavigate = authorName.slug
        posterTypeToNavigate = authorName.posterType


        binding.tvAuthorName.text = authorName.name
        // The badge is recomputed on each call, so a later unverified author hides it again.
        binding.ivIsVerified.isVisible = canShowVerified && authorName.isVerified
    }

    fun setCustomClickListener(action: () -> Unit) {
        customClickListener = action
    }


    private fun onAuthorNameClick() {
        if (customClickListener != null) {
            customClickListener?.invoke()
            return
        }
        // Resolved from Koin on each click, and only when no custom listener is present.
        val appNavigator: AppNavigator = this.get()

        val authorSlug = slugToNavigate
        val posterType = posterTypeToNavigate

        // A click before any `setAuthorName` with a non-null name does nothing.
        if (authorSlug != null && posterType != null) {
            appNavigator.navigateToAuthor(authorSlug, posterType)
        }
    }
}
