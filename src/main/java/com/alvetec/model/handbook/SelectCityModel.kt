/*
 * Searchable, paged City picker state; all paging and reset behavior is inherited.
 */
package com.alvetec.model.handbook

import com.alvetec.domain.domain.model.common.City
import com.alvetec.model.handbook.base.BaseSearchableSelectModel

class SelectCityModel : BaseSearchableSelectModel<City>()
