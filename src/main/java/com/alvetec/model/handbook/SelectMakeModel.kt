/*
 * Searchable, paged make picker state, entirely inherited from the searchable base.
 */
package com.alvetec.model.handbook

import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.model.handbook.base.BaseSearchableSelectModel

class SelectMakeModel : BaseSearchableSelectModel<HandbookMake>()
