// Stand-in for the chat SDK (org.gallarel.android.sdk): not served here; only the members this app calls.
package org.gallarel.android.sdk.api.session.pushrules

import org.gallarel.android.sdk.internal.session.DefaultSession

/**
 * Whether the user is notified, per room (rule id = room id) or per kind of room
 * (".m.rule.room_one_to_one" for direct chats, ".m.rule.message" for the others).
 */
class PushRuleService internal constructor(private val session: DefaultSession) {

    fun isRuleEnabled(ruleId: String): Boolean =
        session.server.account(session.myUserId)?.disabledPushRules?.contains(ruleId) != true

    suspend fun setRuleEnabled(ruleId: String, enabled: Boolean) {
        session.authorized { server.setPushRuleEnabled(myUserId, ruleId, enabled) }
    }

    companion object {
        const val RULE_ONE_TO_ONE = ".m.rule.room_one_to_one"
        const val RULE_MESSAGE = ".m.rule.message"
    }
}
