/*
 * Holds a user's profile, invite quota and account flags as AuthorDetails, and builds the user's
 * invite link. Name, slug and invite_code are never null. Personal details, location, social info
 * and crossposting data may be null.
 */
package com.alvetec.domain.domain.model.author

import com.alvetec.domain.domain.model.common.City
import com.alvetec.domain.domain.model.common.Region
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.settings.CrosspostingData
import com.alvetec.domain.domain.model.users.Country
import com.alvetec.domain.domain.repository.poster.PosterType

/**
 * Only slug and picture go to AuthorDetails. The type is fixed to PosterType.USER.
 */
data class UserDetails(
    val name: String,
    override val slug: String,
    val firstname: String?,
    val surname: String?,
    val email: String?,
    val gender: String?,
    val country: Country?,
    val region: Region?,
    val city: City?,
    val birthDate: String?,
    override val picture: TusMedia?,
    val unviewedInteractions: Int,
    val needChangeProfile: Boolean,
    val points: Int,
    val show_make_open_popup: Boolean,
    val reset_password_after_days: Int,
    val hidden_status: UserDetailsHiddenStatus,
    val invite_code: String,
    val can_invite: Boolean,
    val max_invites_count: Int,
    val available_invites_count: Int,
    val is_password_filled: Boolean,
    val is_email_filled: Boolean,
    val is_registration_completed: Boolean,
    val socialInfo: Map<String, UserDetailsSocialInfo>?,
    val crossposting_info: CrosspostingData?
) : AuthorDetails(
    PosterType.USER,
    slug,
    picture
)

{
    /**
     * Joins the parts with no escaping and no slash check. Base "b" and code "X1" give
     * "b/auth/register?promocode=X1", and a base that ends in "/" gives "//".
     */
    fun getInviteLink(baseUrl: String) : String {
        return baseUrl + "/auth/register?promocode=" + invite_code
    }
}
