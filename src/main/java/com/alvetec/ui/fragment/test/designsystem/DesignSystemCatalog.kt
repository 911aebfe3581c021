/*
 * Discovers concrete top-level Item subclasses under the adapter package by walking every class
 * name in the app's own dex file, then sorts them by group and simple name. The resulting list
 * feeds groups, which counts items per group key, and filter, which matches a trimmed, lowercased
 * query against each reference's search text. Group keys come from the package path below the
 * prefix.
 */
package com.alvetec.ui.fragment.test.designsystem

import android.content.Context
import com.xwray.groupie.Item
import dalvik.system.DexFile
import java.lang.reflect.Modifier

object DesignSystemCatalog {

    private const val ADAPTER_PREFIX = "com.alvetec.ui.adapter."

    /**
     * Находит все конкретные (не абстрактные) подклассы [Item] верхнего уровня внутри пакета com.alvetec.ui.adapter.
     */
    fun scan(context: Context): List<DesignSystemItemRef> {
        val base = Item::class.java
        val out = ArrayList<DesignSystemItemRef>(256)
        val path = context.packageCodePath
        val dex = DexFile(path)
        val entries = dex.entries()
        while (entries.hasMoreElements()) {
            val name = entries.nextElement()
            if (!name.startsWith(ADAPTER_PREFIX)) continue
            // Names containing $ are nested, inner or anonymous classes, so they are skipped.
            if (name.contains("$")) continue
            try {
                // Passing false loads the class without running its static initializers, and any
                // load failure only drops that name.
                val cls = Class.forName(name, false, context.classLoader)
                if (!base.isAssignableFrom(cls)) continue
                val mods = cls.modifiers
                if (Modifier.isAbstract(mods) || Modifier.isInterface(mods)) continue
                val simple = cls.simpleName
                val group = groupKeyFor(name)
                out.add(DesignSystemItemRef(className = name, simpleName = simple, groupKey = group))
            } catch (ignored: Throwable) {
            }
        }
        dex.close()
        // This sort is case-sensitive, while groups sorts its keys lowercased.
        out.sortWith(compareBy({ it.groupKey }, { it.simpleName }))
        return out
    }

    fun groups(items: List<DesignSystemItemRef>): List<Pair<String, Int>> =
        items.groupingBy { it.groupKey }
            .eachCount()
            .toList()
            .sortedBy { it.first.lowercase() }

    fun filter(items: List<DesignSystemItemRef>, query: String): List<DesignSystemItemRef> {
        val q = query.trim().lowercase()
        // A blank or whitespace-only query returns the input list unfiltered.
        if (q.isBlank()) return items
        return items.filter { it.searchBlob.contains(q) }
    }

    private fun groupKeyFor(className: String): String {
        if (!className.startsWith(ADAPTER_PREFIX)) return "(other)"
        val relative = className.removePrefix(ADAPTER_PREFIX)
        // "com.alvetec.ui.adapter.chat.bubble.Foo" gives "chat.bubble", shown as "chat / bubble";
        // a class directly under the prefix gives "(root)".
        val packagePart = relative.substringBeforeLast('.', missingDelimiterValue = "")
        if (packagePart.isBlank()) return "(root)"
        return packagePart.replace(".", " / ")
    }
}
