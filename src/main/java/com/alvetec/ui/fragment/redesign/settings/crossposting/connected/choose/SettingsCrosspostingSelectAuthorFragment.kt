/*
 * Shows the author-choice list in the shared groupie layout, handing its recycler, toolbar and
 * refresh layout to the base fragment. The navigation arguments reach the view model once per
 * fragment creation.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.connected.choose

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FBaseGroupieBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.fragment.navArgs

class SettingsCrosspostingSelectAuthorFragment :
    BaseGroupieFragment<ISettingsCrosspostingSelectAuthorVm>(R.layout.f_base_groupie) {

    override val isRefreshingEnabled: Boolean = false
    /**
     * Koin creates the concrete view model, but the fragment uses it only through the interface.
     */
    override val vm: ISettingsCrosspostingSelectAuthorVm by viewModel<SettingsCrosspostingSelectAuthorVm>()
    private val binding: FBaseGroupieBinding by viewBinding(FBaseGroupieBinding::bind)

    private val args: SettingsCrosspostingSelectAuthorFragmentArgs by navArgs()

    override val recycler: RecyclerView
        get() = binding.items

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the view exists. The view model reads the slug only after the authors load,
        // when it builds the rows.
        vm.init(args.selectedSlug, args.resultCode)
    }

}
