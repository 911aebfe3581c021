/*
 * Orders authors by name without regard to case, by lowercasing both names before comparing them.
 */
package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.author.Author

class AuthorNameComparator1 : Comparator<Author> {
    override fun compare(a: Author, b: Author): Int =
        compareValues(a.name.lowercase(), b.name.lowercase())
}
