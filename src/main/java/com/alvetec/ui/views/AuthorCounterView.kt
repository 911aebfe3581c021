/*
 * Builds a compound counter widget: it inflates a layout holding a text label, an icon and a
 * container, then keeps references to all three. When inflated from XML through the two-argument
 * constructor, it reads the styleable attributes to set the label text, the container background,
 * the text size and the icon. The `text` property is the path for later updates and writes each
 * value straight into the label.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvetec.R

class AuthorCounterView : ConstraintLayout {

    private val tvCounter: TextView
    private val mainContainer: ConstraintLayout
    private val ivCounter: ImageView


    /**
     * Programmatic construction reads no attributes, so the inflated layout's own values stay and
     * `text` stays null.
     */
    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.author_icon_counter, this)
        tvCounter = findViewById(R.id.tvCounter)
        mainContainer = findViewById(R.id.mainContainer)
        ivCounter = findViewById(R.id.ivCounter)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.author_icon_counter, this)
        tvCounter = findViewById(R.id.tvCounter)
        mainContainer = findViewById(R.id.mainContainer)
        ivCounter = findViewById(R.id.ivCounter)

        // Set custom attrs
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.AuthorCounterView,
            0, 0
        )
        // A missing text attribute yields null, which clears the label.
        text = a.getText(R.styleable.AuthorCounterView_text)?.toString()
        tvCounter.text = text

        // -1 marks the attribute as absent. Only a supplied resource replaces the container
        // background; otherwise the layout's background is kept.
        if (a.getResourceId(
                R.styleable.AuthorCounterView_bg,
                -1
            ) != -1
        ) {
            mainContainer.setBackgroundResource(a.getResourceId(R.styleable.AuthorCounterView_bg, -1))
        }

        // The size is always applied in pixels. A given dimension comes back already converted,
        // and the fallback converts 14sp with the current metrics, for example to 28px when the
        // scale factor is 2.
        tvCounter.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            a.getDimension(
                R.styleable.AuthorCounterView_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
            )
        )

        if (a.getResourceId(R.styleable.AuthorCounterView_iconCounter, -1) != -1) {
            ivCounter.setImageResource(
                a.getResourceId(R.styleable.AuthorCounterView_iconCounter, -1)
            )
        }

        // Must follow every read from `a`, because the typed array cannot be used after it is
        // recycled.
        a.recycle()

    }

    /**
     * This path also skips the custom attributes, so only the layout defaults apply.
     */
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.author_icon_counter, this)
        tvCounter = findViewById(R.id.tvCounter)
        mainContainer = findViewById(R.id.mainContainer)
        ivCounter = findViewById(R.id.ivCounter)
    }


    /**
     * The setter stores the value and updates the label together, so a read returns the last
     * assigned value.
     */
    var text: String? = null
        set(value) {
            field = value
            tvCounter.text = value
        }

}
