/*
 * Common Groupie bindable row base that holds the Author a row displays.
 */
package com.alvetec.ui.adapter.pages

import androidx.viewbinding.ViewBinding
import com.alvetec.domain.domain.model.author.Author
import com.xwray.groupie.viewbinding.BindableItem

abstract class BasePosterItem<D : ViewBinding>(
    val author: Author,
) : BindableItem<D>()
