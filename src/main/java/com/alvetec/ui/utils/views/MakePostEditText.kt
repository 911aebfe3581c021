/*
 * A text field that keeps its own list of added text watchers, so removeAllListeners can detach
 * every watcher added through it in one call.
 */
package com.alvetec.ui.utils.views

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

class MakePostEditText : TextInputEditText {
    /**
     * Mirrors the watchers registered with the base class.
     */
    private val mListeners: MutableList<TextWatcher> = ArrayList()

    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(
        ctx,
        attrs,
        defStyleAttrs
    )

    override fun addTextChangedListener(watcher: TextWatcher) {
        try {
            mListeners.add(watcher)
        }catch (t:Throwable){
            t.printStackTrace()
        }
        super.addTextChangedListener(watcher)
    }

    override fun removeTextChangedListener(watcher: TextWatcher) {
        mListeners.remove(watcher)
        super.removeTextChangedListener(watcher)
    }

    fun removeAllListeners() {
        for (l in mListeners) {
            // Calls super directly so the list is not changed while it is being iterated; the list
            // is cleared once afterwards.
            super.removeTextChangedListener(l)
        }
        mListeners.clear()
    }
}
