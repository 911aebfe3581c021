/*
 * Turns a nullable string into UserDetailsHiddenStatus, falling back to parse_error, and decides
 * from that status whether the open-account dialog is needed.
 */
@file:JvmName("AuthorDetailKt")

package com.alvetec.domain.domain.model.author

fun UserDetailsHiddenStatus.needToShowOpenAccountDialog(): Boolean {
    // The when is an expression, so it must stay exhaustive: only hidden_usable yields true, and
    // adding a constant breaks compilation here.
    return when (this) {
        UserDetailsHiddenStatus.parse_error -> false
        UserDetailsHiddenStatus.opened -> false
        UserDetailsHiddenStatus.hidden_new -> false
        UserDetailsHiddenStatus.hidden_redactable -> false
        UserDetailsHiddenStatus.hidden_usable -> true
    }
}

fun String?.toUserDetailsHiddenStatus(): UserDetailsHiddenStatus =
    if (this != null) {
        try {
            // valueOf needs the exact, case-sensitive constant name, so "OPENED" throws and ends
            // as parse_error.
            UserDetailsHiddenStatus.valueOf(this)
        } catch (e: Throwable) {
            e.printStackTrace()
            UserDetailsHiddenStatus.parse_error
        }
    } else
        UserDetailsHiddenStatus.parse_error
