/*
 * Maps each kind of interaction to the string id it is known by, and turns an id back into its
 * constant. The companion lookup walks the constants in declaration order and compares ids
 * exactly, case included.
 */
package com.alvetec.presentation.view.interaction

enum class InteractionType(
    val id: String
) {
    SUBSCRIBE_USER("user-subscribed-author"),
    POST_LIKE("post-author-like"),
    POST_COMMENT("post-comment"),
    POST_COMMENT_LIKE("post-comment-like"),
    POST_COMMENT_REPLY("post-comment-reply"),
    POST_REPOST("post-author-repost"),
    ADDED_CHANEL_STAFF("added-staff-channel"),
    REMOVED_CHANEL_STAFF("removed-staff-channel"),
    LEAVE_CHANEL_STAFF("leave-staff-channel"),
    LOGBOOK_TRANSFER_INVITE("logbook-transfer-invite"),
    LOGBOOK_TRANSFER_ACCEPT("logbook-transfer-accept"),
    LOGBOOK_SUB_OWNER_INVITE("logbook-sub-owner-invite"),
    LOGBOOK_SUB_OWNER_INVITE_ACCEPT("logbook-sub-owner-invite-accept"),
    LOGBOOK_SUB_OWNER_LEAVE_SAVE_POSTS("logbook-sub-owner-leave-save-posts"),
    LOGBOOK_SUB_OWNER_LEAVE_REMOVE_POSTS("logbook-sub-owner-leave-remove-posts"),
    LOGBOOK_SUB_OWNER_STORE_POST("logbook-sub-owner-store-post"),
    LOGBOOK_SUB_OWNER_EDIT_POST("logbook-sub-owner-edit-post"),
    LOGBOOK_SUB_OWNER_POST_PUBLICATION_APPROVE("logbook-sub-owner-post-publication-approve"),
    LOGBOOK_SUB_OWNER_POST_PUBLICATION_DECLINE("logbook-sub-owner-post-publication-decline"),
    LOGBOOK_SUB_OWNER_REMOVE_AUTHORSHIP("logbook-sub-owner-remove-authorship"),
    LOGBOOK_SUB_OWNER_DELETE_POST("logbook-sub-owner-delete-post"),
    BOOST_ACTIVATION_COMPLETED("boost-activation-completed");

    companion object {
        /**
         * Returns the first constant whose id equals the argument, or null when none does, so an
         * unknown or empty id gives null rather than the exception valueOf would throw. For
         * example, "post-comment" gives POST_COMMENT, while "POST_COMMENT" gives null because
         * constant names are never compared.
         */
        fun getInteractionType(id: String): InteractionType? {
            values().forEach {
                if (it.id == id)
                    return it
            }
            return null
        }
    }
}
