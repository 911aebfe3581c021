/*
 * Row that hosts its own nested list of tags. Each instance owns one GroupieAdapter holding a
 * single Section. bind attaches that adapter and refills the Section with one
 * ProfileTagGroupieItem per Tag. Clicks on those child rows pass their tag to onTagClicked.
 */
package com.alvetec.ui.adapter.tags

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemAuthorTagsListBinding
import com.alvetec.domain.domain.model.tags.Tag
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.viewbinding.BindableItem

class AuthorTagsListGroupieItem(
    val items: List<Tag>,
    onTagClicked: (Tag) -> Unit,
) : BindableItem<ItemAuthorTagsListBinding>() {

    private val mainSection = Section()

    private val adapter = GroupieAdapter().apply {
        add(mainSection)

        // Clicks on any other item type in the adapter are ignored.
        setOnItemClickListener { item, _ ->
            if (item is ProfileTagGroupieItem) {
                onTagClicked.invoke(item.tagModel)
            }
        }
    }

    override fun initializeViewBinding(view: View) = ItemAuthorTagsListBinding.bind(view)

    override fun getLayout(): Int = R.layout.item_author_tags_list

    override fun bind(viewHolder: ItemAuthorTagsListBinding, position: Int) {
        // Nested scrolling is turned off so the inner list does not take part in nested scrolling
        // with the outer list.
        viewHolder.rvTags.isNestedScrollingEnabled = false
        viewHolder.rvTags.adapter = adapter

        mainSection.update(
            items.map { tag ->
                ProfileTagGroupieItem(tag)
            }
        )
    }
}
