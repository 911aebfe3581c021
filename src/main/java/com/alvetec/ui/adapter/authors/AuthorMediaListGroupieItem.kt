/*
 * Groupie row holding a horizontal RecyclerView of author media previews. One GroupieAdapter and
 * one Section live as long as the item does. Bind attaches the adapter and refills the section
 * from items. A tap on a preview reports the whole list plus the tapped position through
 * itemClicked.
 */
package com.alvetec.ui.adapter.authors

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvetec.R
import com.alvetec.databinding.ItemAuthorMediaListBinding
import com.alvetec.domain.domain.model.media.TusMedia
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.viewbinding.BindableItem

class AuthorMediaListGroupieItem(
    val items: List<TusMedia>,
    val itemClicked: (List<TusMedia>, Int) -> Unit
) : BindableItem<ItemAuthorMediaListBinding>() {

    private val mainSection = Section()
    private val adapter = GroupieAdapter()

    init {
        adapter.add(mainSection)
        adapter.setOnItemClickListener { item, _ ->
            if (item is AuthorProfileMediaGroupieItem) {
                // This position matches the index into items because mainSection is the adapter's
                // only group and holds one preview per element, in order.
                itemClicked(this.items, adapter.getAdapterPosition(item))
            }
        }
    }

    override fun initializeViewBinding(view: View): ItemAuthorMediaListBinding {
        return ItemAuthorMediaListBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_author_media_list
    }

    override fun bind(viewHolder: ItemAuthorMediaListBinding, position: Int) {
        viewHolder.rvMedia.isNestedScrollingEnabled = false
        viewHolder.rvMedia.layoutManager = object : LinearLayoutManager(
            viewHolder.root.context,
            HORIZONTAL,
            false
        ) {
            // Turning off vertical scrolling and nested scrolling leaves vertical gestures to the
            // parent list.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        viewHolder.rvMedia.adapter = adapter
        mainSection.update(items.map {
            AuthorProfileMediaGroupieItem(
                it
            )
        })
    }
}
