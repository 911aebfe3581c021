/*
 * View-model contract for a make-selection list, driven by search text and an "other" tap.
 */
package com.alvetec.ui.fragment.redesign.logbook.make

import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignSelectMakeVm : IBaseGroupieViewModel {

	/**
	 * Model and generation codes may be null.
	 */
	fun init(
		vehicleType: VehicleType,
		makeResultCode: String,
		modelResultCode: String?,
		generationResultCode: String?
	)

	fun onQueryEdited(newQuery: String)

	fun onOtherClick()
}
