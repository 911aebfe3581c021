/*
 * Compares two authors by their lowercased names, so case never changes the order.
 */
package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.author.Author

class AuthorNameComparator2 : Comparator<Author> {
    override fun compare(a: Author, b: Author): Int =
        compareValues(a.name.lowercase(), b.name.lowercase())
}
