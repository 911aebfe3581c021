package com.alvetec.ui.fragment.base.groupie.mvvm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.ui.utils.applyStatusBarInsetsAsPadding
import kotlinx.coroutines.flow.collectLatest

/**
 * Базовый фрагмент для вью-модели: тулбар, обновление свайпом, загрузка и возврат назад
 *
 */
abstract class BaseMvvmFragment<VM : IBaseMvvmViewModel>(layoutResId: Int) : Fragment(layoutResId) {

    abstract val vm: VM

    /**
     * Gets the view model's title, subtitle, navigation icon and menu; its navigation click and
     * menu clicks go to the view model. Null when the screen has no toolbar of its own.
     */
    open val materialToolbar: MaterialToolbar? get() = null

    /**
     * Shows the view model's loading state; a pull calls onRefresh when isRefreshingEnabled.
     */
    open val swipeRefreshLayout: SwipeRefreshLayout? get() = null

    open val isRefreshingEnabled: Boolean get() = true

    /**
     * The root view gets the status bar height as top padding. Full-screen layouts turn it off and
     * place their own views.
     */
    open val isApplyStatusBarInsets: Boolean get() = true

    /**
     * The menu last inflated from menuResFlow, so a menu given by the layout stays until the view
     * model sets one.
     */
    private var shownMenuRes: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.onCreated()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isApplyStatusBarInsets) {
            view.applyStatusBarInsetsAsPadding()
        }
        shownMenuRes = null

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.onBackActionFlow.collectLatest {
                // The initial 0 is no request; each later value is one.
                if (it != null && it > 0) {
                    onBackAction()
                }
            }
        }

        swipeRefreshLayout?.let { refreshLayout ->
            refreshLayout.isEnabled = isRefreshingEnabled
            refreshLayout.setOnRefreshListener { vm.onRefresh() }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                vm.isLoadingFlow().collectLatest { refreshLayout.isRefreshing = it }
            }
        }

        materialToolbar?.let { toolbar ->
            toolbar.setNavigationOnClickListener { vm.onBackClick() }
            toolbar.setOnMenuItemClickListener {
                vm.onMenuItemClicked(it.itemId)
                true
            }
            // A null value keeps what the layout set.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                vm.titleFlow.collectLatest { title -> title?.let { toolbar.title = it } }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                vm.subTitleFlow.collectLatest { subTitle -> subTitle?.let { toolbar.subtitle = it } }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                vm.navIconResFlow.collectLatest { iconRes -> iconRes?.let { toolbar.setNavigationIcon(it) } }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                vm.menuResFlow.collectLatest { menuRes -> showMenu(toolbar, menuRes) }
            }
        }
    }

    private fun showMenu(toolbar: MaterialToolbar, menuRes: Int?) {
        if (menuRes == shownMenuRes) return
        // Null removes a menu the view model set before.
        if (shownMenuRes != null || menuRes != null) {
            toolbar.menu.clear()
        }
        menuRes?.let { toolbar.inflateMenu(it) }
        shownMenuRes = menuRes
    }

    protected open fun onBackAction() {
        findNavController().popBackStack()
    }

    override fun onDestroy() {
        super.onDestroy()
        vm.onDestroyed()
    }
}
