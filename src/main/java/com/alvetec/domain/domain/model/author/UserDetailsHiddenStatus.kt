/*
 * The five values a UserDetails hidden_status can take.
 */
package com.alvetec.domain.domain.model.author

enum class UserDetailsHiddenStatus {
    parse_error,
    opened,
    hidden_new,
    hidden_redactable,
    hidden_usable
}
