/*
 * Wraps any Groupie item so the adapter sees the wrapped item's layout, view type, id and view
 * holder. Binding runs inside a catch that logs and swallows any failure, and diff checks match
 * only another wrapper before comparing the wrapped items.
 */
package com.alvetec.ui.fragment.test.designsystem

import android.util.Log
import android.view.View
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/**
 * Обёртка: не даёт одному плохому [bind] сломать весь [com.xwray.groupie.GroupAdapter].
 * Стабильный [getId] и сравнения — делегируем исходному item.
 */
@Suppress("UNCHECKED_CAST")
class GuardedGroupieItem(
    private val delegate: Item<*>,
) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = delegate.layout

    override fun getViewType(): Int = delegate.viewType

    override fun createViewHolder(itemView: View): GroupieViewHolder {
        // The unchecked cast reuses the delegate's own view holder creation, so the delegate's
        // bind gets the holder type it made.
        return (delegate as Item<GroupieViewHolder>).createViewHolder(itemView)
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // The payload-free bind goes through the payload overload, so both paths share one guard.
        bind(viewHolder, position, emptyList())
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int, payloads: List<Any>) {
        try {
            (delegate as Item<GroupieViewHolder>).bind(viewHolder, position, payloads)
        } catch (t: Throwable) {
            Log.w(TAG, "bind failed: ${delegate.javaClass.name}", t)
        }
    }

    override fun getId(): Long = delegate.id

    override fun isSameAs(other: Item<*>): Boolean =
        other is GuardedGroupieItem && delegate.isSameAs(other.delegate)

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is GuardedGroupieItem && delegate.hasSameContentAs(other.delegate)

    companion object {
        private const val TAG = "DesignSystemMock"
    }
}
