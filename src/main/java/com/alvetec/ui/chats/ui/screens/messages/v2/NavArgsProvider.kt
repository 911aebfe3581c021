/*
 * Hands a fragment's argument bundle to a navArgs consumer.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import android.os.Bundle
import androidx.fragment.app.Fragment

// Supplies the fragment's arguments for navArgs.
class NavArgsProvider(private val fragment: Fragment) : () -> Bundle {
    /**
     * Fails fast when no arguments were set, instead of returning null.
     */
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
