/*
 * Gives the base list-with-action fragment its toolbar, refresh layout, list and action button
 * from the view binding, and passes the navigation arguments to the view model's init in onCreate.
 * These getters read the binding, so they work only while the fragment's view exists.
 */
package com.alvetec.ui.fragment.redesign.post.editor.youtube

import android.os.Bundle

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.FRedesignPostEditorYoutubeBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignPostEditorYoutubeFragment : BaseGroupieWithActionFragment<IRedesignPostEditorYoutubeVm>(R.layout.f_redesign_post_editor_youtube) {

    /**
     * Typed as the interface but resolved through Koin as RedesignPostEditorYoutubeVm, so that
     * class needs a Koin definition.
     */
    override val vm: IRedesignPostEditorYoutubeVm by viewModel<RedesignPostEditorYoutubeVm>()

    private val binding: FRedesignPostEditorYoutubeBinding by viewBinding(FRedesignPostEditorYoutubeBinding::bind)

    private val args: RedesignPostEditorYoutubeFragmentArgs by navArgs()

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    /**
     * Always false, although a refresh layout is still supplied above.
     */
    override val isRefreshingEnabled: Boolean
        get() = false

    override val recycler: RecyclerView
        get() = binding.items

    override val actionButton: MaterialButton
        get() = binding.layoutAction.btnAction

    /**
     * The navigation arguments can be read here, before the view exists; a null initLink is passed
     * through unchanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate; after recreation the retained view model keeps its state and
        // ignores the repeated arguments.
        vm.init(args.resultCode, args.initLink)
    }

}
