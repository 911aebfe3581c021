/*
 * Wraps a MaterialButton, a title and an optional counter in one custom view, inflated from a
 * layout chosen by an XML attribute. Click listeners, long-click listeners and the enabled state
 * are passed down to the inner views. The title and counter are driven through the text and
 * counter properties.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.button.MaterialButton
import com.alvetec.R

class MotoCounterButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    private val button: MaterialButton
    private val titleView: AppCompatTextView
    private val counterView: AppCompatTextView

    init {
        // The layout is picked from counterButtonColor before anything is inflated: 1 selects the
        // blue layout, and any other value or no value selects the default.
        val colorName = context.obtainStyledAttributes(attrs, R.styleable.MotoCounterButton, defStyleAttr, 0).use {
            it.getInt(R.styleable.MotoCounterButton_counterButtonColor, 0)
        }
        val layout = when (colorName) {
            1 -> R.layout.view_moto_counter_button_blue
            else -> R.layout.view_moto_counter_button
        }
        // attachToRoot is true, so the inflated views become children of this frame; the
        // findViewById calls below depend on this running first.
        LayoutInflater.from(context).inflate(layout, this, true)

        button = findViewById(R.id.button)
        titleView = findViewById(R.id.titleView)
        counterView = findViewById(R.id.counterView)

        // The frame itself takes no clicks or focus, so taps and focus go to the inner button,
        // which holds the forwarded listeners.
        isClickable = false
        isFocusable = false

        // The same styled attributes are read a second time, here only for the title text, and
        // recycled right after.
        context.obtainStyledAttributes(attrs, R.styleable.MotoCounterButton, defStyleAttr, 0).apply {
            // If android:text is not set, getText returns null and the title shows empty.
            titleView.text = getText(R.styleable.MotoCounterButton_android_text)
            recycle()
        }
    }

    /**
     * Has no backing field, so a read returns whatever the title view holds now, including text
     * set from XML.
     */
    var text: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    /**
     * The listener is put on the inner button, so its onClick receives the MaterialButton rather
     * than this view; passing null clears it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    override fun setOnLongClickListener(l: OnLongClickListener?) {
        button.setOnLongClickListener(l)
    }

    /**
     * The initializer does not run the setter, so until the first assignment the counter's
     * visibility is whatever the layout gives it. For example, counter = 5 shows "5", and null
     * hides the view with GONE so it takes no space.
     */
    var counter: Int? = null
        set(value) {
            field = value
            if (value == null)
                counterView.visibility = GONE
            else {
                counterView.text = value.toString()
                counterView.visibility = View.VISIBLE
            }
        }

    /**
     * super is called so that isEnabled on this view agrees with its children, which are switched
     * one by one because a parent's enabled flag does not reach them.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button.isEnabled = enabled
        titleView.isEnabled = enabled
        counterView.isEnabled = enabled
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt() // dp to pixels

    private fun applyMaterialButtonStyle(@StyleRes styleResId: Int) {
        val attrs = intArrayOf(android.R.attr.backgroundTint)
        val ta = context.obtainStyledAttributes(styleResId, attrs)
        try {
            ta.getColorStateList(0)?.let { button.backgroundTintList = it }
        } finally {
            ta.recycle()
        }
    }
}
