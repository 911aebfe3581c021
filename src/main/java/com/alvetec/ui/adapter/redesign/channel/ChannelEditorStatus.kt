/*
 * Lists three channel statuses: owner, editor and follower.
 */
package com.alvetec.ui.adapter.redesign.channel

enum class ChannelEditorStatus {
    OWNER, EDITOR, FOLLOWER
}
