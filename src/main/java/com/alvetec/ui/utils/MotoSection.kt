package com.alvetec.ui.utils

import com.xwray.groupie.Group
import com.xwray.groupie.Section

/**
 * A Section whose [allGroups] lists the header, the children and the footer, so input items
 * placed in a header or footer are checked too.
 */
class MotoSection(vararg initialGroups: Group) : Section(initialGroups.toList()) {

    val allGroups: List<Group>
        get() = (0 until groupCount).map { getGroup(it) }
}
