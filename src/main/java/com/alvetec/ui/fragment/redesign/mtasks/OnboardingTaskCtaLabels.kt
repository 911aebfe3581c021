/*
 * Maps each onboarding task call-to-action type to the string resource for its button label.
 * Sign-up and post-comment tasks get null instead of a resource. Several types share one generic
 * verb label.
 */
package com.alvetec.ui.fragment.redesign.mtasks

import com.alvetec.R
import com.alvetec.domain.domain.model.onboarding.OnboardingTaskCtaType

object OnboardingTaskCtaLabels {

    /**
     * The when has no else branch, so a new enum constant stops compilation until it is mapped
     * here.
     */
    fun titleRes(ctaType: OnboardingTaskCtaType): Int? = when (ctaType) {
        // Null means this type has no label resource, and callers must handle that case.
        OnboardingTaskCtaType.SIGN_UP -> null

        OnboardingTaskCtaType.ADD_LOGBOOK -> R.string.mtasks_cta_add_vehicle
        OnboardingTaskCtaType.ADD_USER_DESCRIPTION,
        OnboardingTaskCtaType.ADD_LOGBOOK_COVER,
        OnboardingTaskCtaType.ADD_CHANNEL_COVER,
        -> R.string.mtasks_cta_add

        OnboardingTaskCtaType.UPLOAD_USER_PICTURE,
        OnboardingTaskCtaType.UPLOAD_LOGBOOK_PICTURES,
        -> R.string.mtasks_cta_upload

        OnboardingTaskCtaType.FOLLOW_LOGBOOKS,
        OnboardingTaskCtaType.FOLLOW_CHANNELS,
        -> R.string.mtasks_cta_follow

        OnboardingTaskCtaType.CREATE_USER_POST,
        OnboardingTaskCtaType.CREATE_LOGBOOK_POST,
        OnboardingTaskCtaType.CREATE_CHANNEL_POST,
        -> R.string.mtasks_cta_create

        OnboardingTaskCtaType.POST_COMMENT ->
            null

        OnboardingTaskCtaType.ADD_CHANNEL -> R.string.mtasks_cta_add_channel
        OnboardingTaskCtaType.ADD_LOGBOOK_DETAILS -> R.string.mtasks_cta_add_details
        // Second-post tasks get their own label rather than the generic create label above.
        OnboardingTaskCtaType.CREATE_SECOND_LOGBOOK_POST,
        OnboardingTaskCtaType.CREATE_SECOND_CHANNEL_POST,
        -> R.string.mtasks_cta_create_second_post
    }
}
