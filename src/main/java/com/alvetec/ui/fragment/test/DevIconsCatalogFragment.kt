/*
 * Lists every drawable resource whose name starts with "ic_", with a search box and copy actions.
 * The drawables are found by reflection over R.drawable on a background dispatcher, and the result
 * is stored in allIcons. render then filters that list and pushes cells into a single Groupie
 * section. It also records the result in lastRendered, which the copy-all button reads, so the
 * copied text always matches what is on screen. Until the scan finishes, allIcons is empty, so
 * typing shows "0 icons".
 */
package com.alvetec.ui.fragment.test

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.viewBinding

import com.alvetec.R
import com.alvetec.databinding.FDevIconsCatalogBinding
import com.alvetec.ui.adapter.test.DevIconCellItem
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject

class DevIconsCatalogFragment : Fragment(R.layout.f_dev_icons_catalog) {

    private val binding by viewBinding(FDevIconsCatalogBinding::bind)
    private val appNavigator: AppNavigator by inject()

    /**
     * The adapter and section are created with the fragment, not the view, so they outlive a view
     * rebuild.
     */
    private val adapter = GroupieAdapter()
    private val section = Section()

    internal data class IconEntry(
        val name: String,
        val resId: Int
    )

    /**
     * Holds the full scan, sorted by name. Every filter runs against this list.
     */
    private var allIcons: List<IconEntry> = emptyList()
    private var lastRendered: List<IconEntry> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvIcons.adapter = adapter

        binding.ivBack.setOnClickListener { appNavigator.back() }
        binding.ivCopy.setOnClickListener { copyListToClipboard() }

        // Clearing first stops the same section from being added twice when the view is recreated.
        adapter.clear()
        adapter.add(section)
        // Keeps the section attached even when a search matches nothing.
        section.setHideWhenEmpty(false)

        binding.tvCount.text = "Loading…"

        // search
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                render(s?.toString().orEmpty())
            }
        })

        // scan icons off main thread
        viewLifecycleOwner.lifecycleScope.launch {
            // withContext resumes on the main thread, so the following render touches views
            // safely.
            allIcons = withContext(Dispatchers.Default) { scanIcons() }
            // Re-reads the search box, so anything typed while the scan was running is applied.
            render(binding.etSearch.text?.toString().orEmpty())
        }
    }

    private fun render(query: String) {
        // For example, " IC_Arrow " becomes "ic_arrow" and matches "ic_arrow_back".
        val q = query.trim().lowercase()

        val filtered = if (q.isBlank()) allIcons
        else allIcons.filter { it.name.lowercase().contains(q) }

        lastRendered = filtered
        binding.tvCount.text = "${filtered.size} icons"

        // Groupie diffs these items against the current ones, so only changed cells are rebound.
        section.update(
            filtered.map { entry ->
                DevIconCellItem(
                    entry.name,
                    entry.resId,
                    { name -> copyName(name) }
                )
            }
        )
    }

    private fun copyName(name: String) {
        val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("Icon", name))
        appNavigator.showSnack("Copied: $name", SnackBarType.GRAY)
    }

    private fun copyListToClipboard() {
        val query = binding.etSearch.text?.toString().orEmpty()
        val text = buildString {
            appendLine("Icons catalog")
            // The header shows the raw query text, while the filter itself used the trimmed,
            // lowercased form.
            if (query.isNotBlank()) appendLine("Filter: $query")
            appendLine("Total: ${lastRendered.size}")
            lastRendered.forEach { appendLine(it.name) }
        }

        val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("Icons", text))
        appNavigator.showSnack("Copied (${lastRendered.size})", SnackBarType.GRAY)
    }

    private fun scanIcons(): List<IconEntry> {
        // Each generated drawable id is a static int field, so getInt(null) reads it. Any field
        // that fails to read is dropped by runCatching instead of aborting the scan.
        return R.drawable::class.java.fields
            .asSequence()
            .filter { it.name.startsWith("ic_") }
            .mapNotNull { f ->
                runCatching {
                    val resId = f.getInt(null)
                    IconEntry(name = f.name, resId = resId)
                }.getOrNull()
            }
            .sortedBy { it.name }
            .toList()
    }
}
