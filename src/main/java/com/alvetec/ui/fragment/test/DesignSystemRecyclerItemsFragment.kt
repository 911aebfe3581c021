/*
 * Shows a browsable catalog of design-system list items. On view creation it shows a loading row
 * and scans the catalog off the main thread. It then calls render(), which rebuilds the single
 * Groupie section from the search text and the selected group. The screen has three modes: search
 * previews across all items, previews for one group, or a clickable list of groups with counts.
 * Back steps out of these modes one at a time, and the copy button exports whatever render() last
 * showed.
 */
package com.alvetec.ui.fragment.test

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FDesignSystemRecyclerItemsBinding
import com.alvetec.ui.adapter.settings.RedesignSettingsItemItem
import com.alvetec.ui.fragment.test.designsystem.DesignSystemCatalog
import com.alvetec.ui.fragment.test.designsystem.DesignSystemItemMocks
import com.alvetec.ui.fragment.test.designsystem.DesignSystemItemRef
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * Design system recycler items (Groupie) screen.
 */
class DesignSystemRecyclerItemsFragment :
    Fragment(R.layout.f_design_system_recycler_items) {

    private val binding: FDesignSystemRecyclerItemsBinding by viewBinding()

    private val appNavigator: AppNavigator by inject()

    private val adapter = GroupieAdapter()
    private val section = Section()

    /**
     * Null means the group list is shown. Tapping a group row sets it, and back clears it.
     */
    private var selectedGroup: String? = null

    /**
     * Stays empty until the scan finishes, and render() treats empty as still loading. If the scan
     * returns no items, the loading row therefore stays.
     */
    private var allItems: List<DesignSystemItemRef> = emptyList()
    /**
     * Holds class names in search or group mode and group ids in group-list mode. copyToClipboard
     * reads this instead of recomputing, so it reflects the latest render() call.
     */
    private var lastRenderedNames: List<String> = emptyList()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvItems.adapter = adapter

        adapter.clear()
        adapter.add(section)
        section.setHideWhenEmpty(false)
        section.update(listOf(TestTextItem(0, "Loading…")))

        binding.ivBack.setOnClickListener { handleBack() }
        binding.ivCopy.setOnClickListener { copyToClipboard() }

        binding.etSearch.hint = "Search items by name"

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Every edit re-renders. The setText("") call in handleBack also passes through here,
            // so clearing the query refreshes the list without an explicit render().
            override fun afterTextChanged(s: Editable?) {
                render()
            }
        }
        binding.etSearch.addTextChangedListener(watcher)

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!handleBack()) {
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        )

        // The scan runs on Dispatchers.Default, and the assignment and render() resume on the main
        // thread. Because the job is tied to the view lifecycle, it is dropped if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            allItems = withContext(Dispatchers.Default) {
                DesignSystemCatalog.scan(requireContext().applicationContext)
            }
            render()
        }
    }

    /**
     * Steps back in a fixed order: query, then group, then screen. For example, in group "X" with
     * query "btn", the first back clears the query and shows group X. The second back returns to
     * the group list, and the third calls appNavigator.back().
     */
    private fun handleBack(): Boolean {
        val query = binding.etSearch.text?.toString().orEmpty()
        if (query.isNotBlank()) {
            binding.etSearch.setText("")
            return true
        }
        if (selectedGroup != null) {
            selectedGroup = null
            render()
            return true
        }
        appNavigator.back()
        return true
    }

    private fun render() {
        if (allItems.isEmpty()) {
            binding.tvTitle.text = "Groupie items"
            section.update(listOf(TestTextItem(0, "Loading…")))
            return
        }

        val query = binding.etSearch.text?.toString().orEmpty()
        // A nonblank query wins over selectedGroup, so a search covers all items even while a
        // group is open.
        val items = when {
            query.isNotBlank() -> {
                val filtered = DesignSystemCatalog.filter(allItems, query)
                binding.tvTitle.text = "Search (${filtered.size})"
                lastRenderedNames = filtered.map { it.className }
                // A single catalog entry may expand into several preview rows, hence flatMap. The
                // title and copy count still use entry counts.
                filtered.flatMap { DesignSystemItemMocks.buildPreview(it) }
            }
            selectedGroup != null -> {
                val groupKey = selectedGroup!!
                val groupItems = allItems.filter { it.groupKey == groupKey }
                binding.tvTitle.text = groupKey
                lastRenderedNames = groupItems.map { it.className }
                groupItems.flatMap { DesignSystemItemMocks.buildPreview(it) }
            }
            else -> {
                val groupList = DesignSystemCatalog.groups(allItems)
                binding.tvTitle.text = "Groups (${groupList.size})"
                lastRenderedNames = groupList.map { it.first }
                // Tapping a row sets selectedGroup and re-renders. This shows that group's
                // previews only while the search field is blank.
                groupList.map { (id, count) ->
                    RedesignSettingsItemItem(
                        title = id,
                        subtitle = "$count items",
                        onClickListener = {
                            selectedGroup = id
                            render()
                        },
                    )
                }
            }
        }

        section.update(items)
    }

    private fun copyToClipboard() {
        val text = buildString {
            appendLine("Design system / Groupie items")
            val q = binding.etSearch.text?.toString().orEmpty()
            if (q.isNotBlank()) appendLine("Filter: $q")
            if (selectedGroup != null) appendLine("Group: $selectedGroup")
            // The total counts lastRenderedNames. For example, a group list of 5 groups copies
            // "Total: 5" followed by the 5 group ids.
            appendLine("Total: ${lastRenderedNames.size}")
            lastRenderedNames.forEach { appendLine(it) }
        }

        val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Groupie items", text)
        cm.setPrimaryClip(clip)

        appNavigator.showSnack("Copied (${lastRenderedNames.size})", SnackBarType.GRAY)
    }
}
