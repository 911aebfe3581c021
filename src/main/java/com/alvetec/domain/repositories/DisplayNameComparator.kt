/*
 * Orders RedesignLogbookColor values by displayName through compareValues, which puts null before
 * any non-null value.
 */
package com.alvetec.domain.repositories

import com.alvetec.ui.fragment.redesign.logbook.edit.additional.RedesignLogbookColor

class DisplayNameComparator<T> : Comparator<RedesignLogbookColor> {
    override fun compare(a: RedesignLogbookColor, b: RedesignLogbookColor): Int =
        compareValues(a.displayName, b.displayName)
}
