/*
 * Turns the forward entry of an event's clear content into original sender id, name and body, or
 * null.
 */
package com.alvetec.ui.chats.mx.classes

import org.matrix.android.sdk.api.session.events.model.Event

data class MxMsgForwardData(
    val originalSenderId: String,
    val originalSenderName: String,
    val originalBody: String
) {
    companion object {
        /**
         * Bir mesaj objesini (Event) kabul eder ve içinde 'org.gallarel.forward' anahtarı varsa
         * MxMsgForwardData nesnesini döndürür. Bulunamazsa null döndürür.
         */
        fun fromEvent(event: Event): MxMsgForwardData? {
            // Null results when clear content is missing, the forward key is absent, or its value
            // is not a map.
            return event.getClearContent()?.let { content ->
                content["org.gallarel.forward"]?.let { forwardData ->
                    if (forwardData is Map<*, *>) {
                        // Missing or null fields become empty strings; a non-string value makes
                        // the cast throw.
                        MxMsgForwardData(
                            originalSenderId = forwardData["originalSenderId"] as String? ?: "",
                            originalSenderName = forwardData["originalSenderName"] as String? ?: "",
                            originalBody = forwardData["originalBody"] as String? ?: ""
                        )
                    } else null
                }
            }
        }
    }
}
