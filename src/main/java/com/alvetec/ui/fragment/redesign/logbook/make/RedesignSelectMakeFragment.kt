/*
 * Shows a searchable make-selection list on the shared Groupie list screen, with pull-to-refresh
 * turned off. The navigation arguments reach the view model in onCreate, before any view exists.
 * Once the view is built, search text and taps on the "Other" container go straight to the view
 * model.
 */
package com.alvetec.ui.fragment.redesign.logbook.make

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignSelectMakeBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSelectMakeFragment : BaseGroupieFragment<IRedesignSelectMakeVm>(
	R.layout.f_redesign_select_make
) {

	/**
	 * Koin builds the concrete RedesignSelectMakeVm, and the fragment sees it only through the
	 * interface.
	 */
	override val vm: IRedesignSelectMakeVm by viewModel<RedesignSelectMakeVm>()

	private val binding by viewBinding(FRedesignSelectMakeBinding::bind)

	private val args by navArgs<RedesignSelectMakeFragmentArgs>()

	override val isRefreshingEnabled: Boolean = false
	/**
	 * These getters read the binding on each access, so they are only valid while the view exists.
	 */
	override val recycler: RecyclerView get() = binding.items
	override val materialToolbar: MaterialToolbar get() = binding.toolbar
	override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		vm.init(
			vehicleType = args.vehicleType,
			makeResultCode = args.makeResultCode,
			modelResultCode = args.modelResultCode,
			generationResultCode = args.generationResultCode
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Add listener on search
		val menuSearchItem = binding.toolbar.menu.findItem(R.id.menu_search)
		// If the menu item's action view is not a SearchView, the safe cast gives null and no
		// search listener is attached.
		val searchView = menuSearchItem.actionView as? SearchView
		searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
			override fun onQueryTextSubmit(query: String?): Boolean {
				// Submit and text change both send the query, so the list follows every keystroke,
				// and returning true marks the event as handled.
				vm.onQueryEdited(query.toString()); return true
			}

			override fun onQueryTextChange(newText: String?): Boolean {
				vm.onQueryEdited(newText.toString()); return true
			}
		})

		// Add onClick listener on "Other" container
		binding.otherContainer.setOnClickListener {
			vm.onOtherClick()
		}
	}
}
