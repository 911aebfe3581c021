package com.alvetec.ui.utils

import com.xwray.groupie.Group
import com.xwray.groupie.Section

/**
 * A Section whose [allGroups] lists the header, the children and the footer, so input items
 * placed in a header or footer are checked too. The group given here is the header, which
 * clear() keeps.
 */
class MotoSection(header: Group? = null) : Section(header) {

    val allGroups: List<Group>
        get() = (0 until groupCount).map { getGroup(it) }
}
