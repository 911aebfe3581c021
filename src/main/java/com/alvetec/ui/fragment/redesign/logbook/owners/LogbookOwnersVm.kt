/*
 * Shows the owners of a logbook as a searchable list and opens an owner's author screen on tap.
 * init stores the full owner list and renders it, while search text goes through queryFlow and,
 * after a 200 ms debounce, calls render again. render filters allOwners, turns each entry into a
 * list row with a year range, and replaces the groups of the one section attached to
 * screenSection.
 */
package com.alvetec.ui.fragment.redesign.logbook.owners

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.LogbookOwnerEntry
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.SectionWithDividers
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.list.ListAuthorWithAction
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class LogbookOwnersVm(
    private val appNavigator: AppNavigator
) : BaseGroupieViewModel(), ILogbookOwnersVm {

    /**
     * Holds the latest search text; as a StateFlow it also hands its initial empty value to the
     * collector, so all owners are rendered once collection starts.
     */
    private val queryFlow = MutableStateFlow("")
    private val screenSectionWithDividers = SectionWithDividers(DividerItem(R.dimen.zero))
    /**
     * Empty until init is called; every render filters this full list, so earlier filters never
     * narrow later ones.
     */
    private var allOwners = listOf<LogbookOwnerEntry>()

    init {
        screenSection.clear()
        screenSection.add(screenSectionWithDividers)

        // debounce(200) means a burst of keystrokes less than 200 ms apart triggers a single
        // render with the last query.
        viewModelScope.launch {
            queryFlow
                .debounce(200)
                .collectLatest { render(it) }
        }
    }

    override fun init(owners: List<LogbookOwnerEntry>) {
        allOwners = owners
        viewModelScope.launch {
            titleFlow.emit("Owners")
        }
        render("")
    }

    /**
     * Keeps the first four characters only when all are digits, e.g. " 2019-05-01" gives "2019",
     * while "19" or null gives null.
     */
    private fun extractYear(date: String?): String? {
        val value = date?.trim().orEmpty()
        if (value.length < 4) return null
        val year = value.substring(0, 4)
        return if (year.all { it.isDigit() }) year else null
    }

    /**
     * An unknown start year drops the range, e.g. (null, "2021-03") gives "2021" and ("2019",
     * null) gives "2019 - Present".
     */
    private fun formatYears(startedAt: String?, finishedAt: String?): String {
        val startYear = extractYear(startedAt)
        val endYear = extractYear(finishedAt) ?: "Present"
        return if (startYear != null) "$startYear - $endYear" else endYear
    }

    fun render(query: String) {
        val normalized = query.trim()
        val filtered = if (normalized.isBlank()) {
            allOwners
        } else {
            val q = normalized.lowercase()
            // Case-insensitive substring match on any of the three names; a blank query keeps
            // every owner.
            allOwners.filter { entry ->
                val author = entry.author
                val canonicalName = author.canonicalName.lowercase()
                val displayName = author.name.lowercase()
                val slug = author.slug.lowercase()
                canonicalName.contains(q) || displayName.contains(q) || slug.contains(q)
            }
        }

        if (screenSectionWithDividers.groups.isEmpty()) {
            screenSectionWithDividers.setGroups(listOf(LoadingItem()))
        }

        // Walks from the oldest entry; a missing start date falls back to the previous entry's finish date
        var newerTimestamp: String? = null
        // Example: filtered [B(no start), A(2018 to 2020)] maps A to "2018 - 2020", then B to
        // "2020 - Present"; the fallback only sees entries that passed the filter.
        val items = filtered.reversed().map { entry ->
            val author = entry.author
            ListAuthorWithAction(
                imageUrl = author.getMainAvatarCircle()?.fullUrl.orEmpty(),
                name = author.getAuthorName().name,
                description = formatYears(entry.startedAt ?: newerTimestamp, entry.finishedAt),
                authorUniqueId = author.id.toString(),
                onItemClick = { onOwnerClick(author) },
                actionData = null
            ).also { newerTimestamp = entry.finishedAt }
        }
        // Reversing again restores the filtered order for display.
        screenSectionWithDividers.setGroups(items.reversed())
    }

    override fun onSearchQueryChange(query: String) {
        viewModelScope.launch {
            queryFlow.emit(query)
        }
    }

    override fun onBackClick() {
        appNavigator.back()
    }

    override fun onOwnerClick(owner: Author) {
        appNavigator.navigateToAuthor(owner)
    }
}
