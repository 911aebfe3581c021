/*
 * Records a pending deep-link action from an Intent in Hawk storage so it can be acted on later.
 * ingestFromIntent reads each field from the namespaced extra first, falling back to the bare FCM
 * data key, and writes to storage only when a type is found. peek rebuilds a Pending from storage
 * without removing it, so callers must call clear once the action is handled. Optional fields are
 * stored as empty strings and come back from peek as null.
 */
package com.alvetec.push

import android.content.Intent
import com.orhanobut.hawk.Hawk

/** Pending deep-link context from FCM `data` or intent extras. */
object AlvetecPushPending {
    const val EXTRA_ACTION_TYPE = "alvetec.push.action_type"
    const val EXTRA_ACTION_SLUG = "alvetec.push.action_slug"
    const val EXTRA_ACTION_PROFILE_TYPE = "alvetec.push.action_profile_type"
    const val EXTRA_ACTION_COMMENT_ID = "alvetec.push.action_comment_id"
    const val EXTRA_ACTION_INTERACTION_ID = "alvetec.push.action_interaction_id"

    private const val FCM_ACTION_TYPE = "action_type"
    private const val FCM_ACTION_SLUG = "action_slug"
    private const val FCM_ACTION_PROFILE_TYPE = "action_profile_type"
    private const val FCM_ACTION_COMMENT_ID = "action_comment_id"
    private const val FCM_ACTION_INTERACTION_ID = "action_interaction_id"

    private const val HAWK_TYPE = "alvetec_pending_push_action_type"
    private const val HAWK_SLUG = "alvetec_pending_push_action_slug"
    private const val HAWK_PROFILE_TYPE = "alvetec_pending_push_action_profile_type"
    private const val HAWK_COMMENT_ID = "alvetec_pending_push_action_comment_id"
    private const val HAWK_INTERACTION_ID = "alvetec_pending_push_action_interaction_id"

    data class Pending(
        val type: String,
        val slug: String?,
        val profileType: String?,
        val commentId: String?,
        val interactionId: String?,
    )

    fun ingestFromIntent(intent: Intent?) {
        val type = intent?.getStringExtra(EXTRA_ACTION_TYPE)?.trim().orEmpty()
        /**
         * A blank namespaced type, such as "  ", trims to empty, so the FCM "action_type" value is
         * used instead.
         */
        val resolvedType = type.ifEmpty { intent?.getStringExtra(FCM_ACTION_TYPE)?.trim().orEmpty() }

        /**
         * Each field falls back on its own, so slug may come from the namespaced extra while
         * commentId comes from the FCM key.
         */
        val slug = intent?.getStringExtra(EXTRA_ACTION_SLUG)?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: intent?.getStringExtra(FCM_ACTION_SLUG)?.trim().orEmpty().takeIf { it.isNotEmpty() }

        val profileType = intent?.getStringExtra(EXTRA_ACTION_PROFILE_TYPE)?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: intent?.getStringExtra(FCM_ACTION_PROFILE_TYPE)?.trim().orEmpty().takeIf { it.isNotEmpty() }

        val commentId = intent?.getStringExtra(EXTRA_ACTION_COMMENT_ID)?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: intent?.getStringExtra(FCM_ACTION_COMMENT_ID)?.trim().orEmpty().takeIf { it.isNotEmpty() }

        val interactionId = intent?.getStringExtra(EXTRA_ACTION_INTERACTION_ID)?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: intent?.getStringExtra(FCM_ACTION_INTERACTION_ID)?.trim().orEmpty().takeIf { it.isNotEmpty() }

        /**
         * Without a type nothing is written and any earlier pending action stays. With one, all
         * five keys are overwritten together, so optional fields left from an older action become
         * "".
         */
        if (resolvedType.isNotEmpty()) {
            Hawk.put(HAWK_TYPE, resolvedType)
            Hawk.put(HAWK_SLUG, slug.orEmpty())
            Hawk.put(HAWK_PROFILE_TYPE, profileType.orEmpty())
            Hawk.put(HAWK_COMMENT_ID, commentId.orEmpty())
            Hawk.put(HAWK_INTERACTION_ID, interactionId.orEmpty())
        }
    }

    fun peek(): Pending? {
        // A missing or blank type means nothing is pending, and any other stored fields are
        // ignored.
        val type = Hawk.get<String>(HAWK_TYPE, null)?.trim().orEmpty()
        if (type.isEmpty()) return null
        val slug = Hawk.get<String>(HAWK_SLUG, null)?.trim()?.takeIf { it.isNotEmpty() }
        val profileType = Hawk.get<String>(HAWK_PROFILE_TYPE, null)?.trim()?.takeIf { it.isNotEmpty() }
        val commentId = Hawk.get<String>(HAWK_COMMENT_ID, null)?.trim()?.takeIf { it.isNotEmpty() }
        val interactionId = Hawk.get<String>(HAWK_INTERACTION_ID, null)
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
        return Pending(type, slug, profileType, commentId, interactionId)
    }

    /**
     * Deletes all five keys, since peek never consumes the stored action.
     */
    fun clear() {
        Hawk.delete(HAWK_TYPE)
        Hawk.delete(HAWK_SLUG)
        Hawk.delete(HAWK_PROFILE_TYPE)
        Hawk.delete(HAWK_COMMENT_ID)
        Hawk.delete(HAWK_INTERACTION_ID)
    }
}
