/*
 * Replaces a section's groups when isClear is true and otherwise appends them after the existing
 * groups.
 */
package com.alvetec.ui.utils.extensions

import com.alvetec.ui.adapter.SectionWithDividers
import com.xwray.groupie.Group

fun SectionWithDividers.setOrAppend(isClear: Boolean, groups: List<Group>) = if (isClear)
    setGroups(groups)
else
    appendGroups(groups)
