/*
 * Author verification states, with UNKNOWN the only uppercase constant.
 */
package com.alvetec.domain.domain.model.author

enum class AuthorVerificationStatus {
    not_checked, being_checked, rejected, confirmed, UNKNOWN
}
