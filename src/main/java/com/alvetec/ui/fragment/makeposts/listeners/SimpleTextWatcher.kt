/*
 * Gives each of the three TextWatcher callbacks an empty default body, so an implementing object
 * overrides only the ones it needs.
 */
package com.alvetec.ui.fragment.makeposts.listeners

import android.text.Editable
import android.text.TextWatcher

interface SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
