/*
 * Lists the actions an onboarding task can ask for, each tied to the exact string key the API
 * uses. fromApi maps a key back to its constant, and hasNavigation marks which actions have no
 * navigation.
 */
package com.alvetec.domain.domain.model.onboarding

enum class OnboardingTaskCtaType(private val apiKey: String) {
    SIGN_UP("sign_up"),
    ADD_LOGBOOK("add_logbook"),
    CREATE_LOGBOOK_POST("create_logbook_post"),
    CREATE_SECOND_LOGBOOK_POST("create_second_logbook_post"),
    UPLOAD_USER_PICTURE("upload_user_picture"),
    CREATE_USER_POST("create_user_post"),
    ADD_USER_DESCRIPTION("add_user_description"),
    POST_COMMENT("post_comment"),
    ADD_LOGBOOK_COVER("add_logbook_cover"),
    UPLOAD_LOGBOOK_PICTURES("upload_logbook_pictures"),
    ADD_LOGBOOK_DETAILS("add_logbook_details"),
    FOLLOW_LOGBOOKS("follow_logbooks"),
    FOLLOW_CHANNELS("follow_channels"),
    ADD_CHANNEL("add_channel"),
    CREATE_CHANNEL_POST("create_channel_post"),
    ADD_CHANNEL_COVER("add_channel_cover"),
    CREATE_SECOND_CHANNEL_POST("create_second_channel_post");

    fun getApiKey(): String = apiKey

    companion object {
        fun fromApi(value: String?): OnboardingTaskCtaType? {
            // Exact, case-sensitive match over all entries, so "sign_up" gives SIGN_UP while
            // "SIGN_UP" or null gives null.
            return entries.firstOrNull { it.apiKey == value }
        }

        /**
         * Only SIGN_UP and POST_COMMENT return false; any constant added later returns true unless
         * listed here.
         */
        fun hasNavigation(ctaType: OnboardingTaskCtaType): Boolean {
            return when (ctaType) {
                SIGN_UP -> false
                POST_COMMENT -> false
                else -> true
            }
        }
    }
}
