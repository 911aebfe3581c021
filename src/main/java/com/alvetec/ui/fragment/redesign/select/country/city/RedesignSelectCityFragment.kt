/*
 * Shows a searchable city list inside the base Groupie fragment, which receives this fragment's
 * recycler, toolbar and refresh layout through the overridden properties. Navigation arguments go
 * to the view model once in onCreate, so it has the result code, country and title before any view
 * exists. After that, the toolbar's search view sends each typed or submitted query to the view
 * model.
 */
package com.alvetec.ui.fragment.redesign.select.country.city

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignSelectCountryCityBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSelectCityFragment: BaseGroupieFragment<IRedesignSelectCityVm>(
    R.layout.f_redesign_select_country_city
) {

    private val binding by viewBinding(FRedesignSelectCountryCityBinding::bind)
    override val vm: IRedesignSelectCityVm by viewModel<RedesignSelectCityVm>()
    private val args: RedesignSelectCityFragmentArgs by navArgs()

    /**
     * Always false, although swipeRefreshLayout below still hands the base class a refresh layout.
     */
    override val isRefreshingEnabled: Boolean get() {
        return false
    }

    override val recycler: RecyclerView get() {
        return binding.items
    }

    override val materialToolbar: MaterialToolbar get() {
        return binding.toolbar
    }

    override val swipeRefreshLayout: SwipeRefreshLayout get() {
        return binding.refreshLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate, so it runs when the fragment is created and not each time its view
        // is rebuilt.
        vm.init(
            resultCode = args.resultCode,
            countryId = args.countryId,
            title = args.title
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 検索
        val searchItem = binding.toolbar.menu.findItem(R.id.menu_search)
        // If the menu item has no SearchView as its action view, the cast gives null and no
        // listener is attached.
        val searchView = searchItem.actionView as? SearchView
        searchView?.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                vm.onQueryEdited(newQuery = query.toString())
                // Returning true tells SearchView the submit is handled, so it skips its own
                // default action.
                return true
            }

            // Runs on every keystroke with the whole current text, so the view model gets each
            // partial query, such as "Be" and then "Ber".
            override fun onQueryTextChange(newText: String?): Boolean {
                vm.onQueryEdited(newQuery = newText.toString())
                return true
            }
        })
    }
}
