/*
 * Compares authors' names after lowercasing both, giving a case-insensitive name order.
 */
package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.author.Author

class AuthorNameComparator4 : Comparator<Author> {
    override fun compare(a: Author, b: Author): Int =
        compareValues(a.name.lowercase(), b.name.lowercase())
}
