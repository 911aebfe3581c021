/*
 * Screen contract: init with slug, name and link, then handle share taps.
 */
package com.alvetec.ui.fragment.redesign.media

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignMediaVm : IBaseGroupieViewModel {
    fun init(slug: String, name: String, link: String)
    fun onShareClick()
}
