/*
 * Contract the shorts-all fragment drives: init once with the author, then share.
 */
package com.alvetec.ui.fragment.redesign.shorts.all

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignShortsAllVm : IBaseGroupieViewModel {
    fun init(slug: String, name: String, link: String)
    fun onShareClick()
}
