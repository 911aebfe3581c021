// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.model.create

/**
 * Presets set the join rule: private chats are joined by invite, public ones by anyone.
 */
enum class CreateRoomPreset(val joinRule: String) {
    PRESET_PRIVATE_CHAT("invite"),
    PRESET_TRUSTED_PRIVATE_CHAT("invite"),
    PRESET_PUBLIC_CHAT("public")
}
