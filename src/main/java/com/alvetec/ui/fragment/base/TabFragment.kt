/*
 * Lets a tab fragment be told when its tab becomes the selected one.
 */
package com.alvetec.ui.fragment.base

interface TabFragment {

    fun onSelected()
}
