/*
 * Searchable, paged Country picker state, entirely inherited from the searchable base.
 */
package com.alvetec.model.handbook

import com.alvetec.domain.domain.model.users.Country
import com.alvetec.model.handbook.base.BaseSearchableSelectModel

class SelectCountryModel : BaseSearchableSelectModel<Country>()
