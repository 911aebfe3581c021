/*
 * View model contract for the new-authors list, configured with an author type string.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.authors.neew

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignCatalogNewAuthorsVm : IBaseGroupieViewModel {
    fun init(authorType: String)
}
