/*
 * Sorts authors alphabetically by name, treating upper and lower case letters alike.
 */
package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.author.Author

class AuthorNameComparator3 : Comparator<Author> {
    override fun compare(a: Author, b: Author): Int =
        compareValues(a.name.lowercase(), b.name.lowercase())
}
