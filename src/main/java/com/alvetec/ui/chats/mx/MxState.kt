/*
 * A chat session is logged out, logging in, logged in as a user id, or failed with an error.
 */
package com.alvetec.ui.chats.mx

/**
 * Where MxHolder's chat session stands.
 */
sealed class MxState {
    data object LoggedOut : MxState()
    data object LoggingIn : MxState()
    data class LoggedIn(val userId: String) : MxState()
    data class Failed(val error: Throwable) : MxState()
}
