package com.alvetec.ui.adapter

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alvetec.AppStart
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.repository.poster.PosterType
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.GroupieViewHolder
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * A vertical list in an activity with the app theme, measured without a height limit so every row is bound.
 */
class ListHost {
    val activity = AppStart.themedActivity()
    val adapter = GroupieAdapter()
    val recycler = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        itemAnimator = null
        adapter = this@ListHost.adapter
    }

    init {
        activity.setContentView(recycler)
    }

    fun show(vararg groups: Group): ListHost {
        adapter.update(groups.toList())
        layout()
        return this
    }

    fun layout() {
        // The window lays the list out at screen size first; the measure below then binds every row.
        shadowOf(Looper.getMainLooper()).idle()
        recycler.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        recycler.layout(0, 0, 1080, recycler.measuredHeight)
    }

    /** The bound rows whose item is an I, with their bindings, in list order. */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified I : Item<*>, B : ViewBinding> rows(): List<Pair<I, B>> =
        (0 until adapter.itemCount).mapNotNull { position ->
            val item = adapter.getItem(position) as? I ?: return@mapNotNull null
            val holder = recycler.findViewHolderForAdapterPosition(position) as GroupieViewHolder<B>
            item to holder.binding
        }
}

/** Calls made on a double, as "name" followed by the arguments. */
class Calls {
    val made = mutableListOf<List<Any?>>()

    /** An implementation of T that records each call and answers with answers[name] or a zero value. */
    inline fun <reified T : Any> double(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> T::class.java.simpleName
                else -> {
                    made += listOf<Any?>(method.name) + (args?.toList() ?: emptyList())
                    if (method.name in answers) answers[method.name] else zeroOf(method.returnType)
                }
            }
        } as T

    fun zeroOf(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        else -> null
    }
}

fun author(
    id: Int,
    name: String,
    type: PosterType = PosterType.USER,
    subscription: SubscriptionStatus = SubscriptionStatus.AVAILABLE,
) = Author.empty().copy(
    id = id,
    type = type,
    name = name,
    canonicalName = name,
    slug = name.lowercase().replace(' ', '-'),
    subscription = subscription,
)
