/*
 * Defines a fixed set of three targets: users, channels and logbooks.
 */
package com.alvetec.domain.domain.model.handbook

enum class AuthorMakeTarget {
    USER,
    CHANNEL,
    LOGBOOK,
}
