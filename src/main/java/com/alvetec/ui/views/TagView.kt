/*
 * Displays a tag name with an optional counter. Each constructor inflates the same layout and
 * looks up both text views, and the text and count setters push their values straight into them.
 * Only the two-argument constructor, used when inflating from XML, reads the text and count
 * attributes.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvetec.R
import com.alvetec.ui.utils.extensions.gone
import com.alvetec.ui.utils.extensions.visible

class TagView : ConstraintLayout {

    private val tvName: TextView
    private val tvCounter: TextView

    var text: String? = null
        set(value) {
            field = value
            tvName.text = value
        }

    /**
     * A value of -1 hides the counter, and any other value, negatives included, shows it; the
     * initial -1 does not run the setter, so until count is set the counter's visibility is
     * whatever the layout gives it.
     */
    var count: Int = -1
        set(value) {
            field = value
            if (value != -1) {
                tvCounter.visible()
                tvCounter.text = value.toString()
            } else {
                tvCounter.gone()
            }
        }

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_tag, this)
        tvName = findViewById(R.id.tvName)
        tvCounter = findViewById(R.id.tvCounter)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_tag, this)
        tvName = findViewById(R.id.tvName)
        tvCounter = findViewById(R.id.tvCounter)

        // A missing count reads as -1 and hides the counter.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagView, 0, 0)
        // These setters write to tvName and tvCounter, so they must run after the lookups above.
        this.text = typedArray.getText(R.styleable.TagView_android_text)?.toString()
        this.count = typedArray.getInt(R.styleable.TagView_tagCount, -1)
        typedArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.layout_tag, this)
        tvName = findViewById(R.id.tvName)
        tvCounter = findViewById(R.id.tvCounter)
    }
}
