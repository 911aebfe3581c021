/*
 * Profile header model holding the display name, structured author name, nickname, avatar media
 * and an optional menu resource, with empty() as a blank placeholder.
 */
package com.alvetec.ui.fragment.redesign.profile

import androidx.annotation.MenuRes
import com.alvetec.domain.domain.model.author.AuthorName
import com.alvetec.domain.domain.model.media.TusMedia

data class ProfileRedesignAuthorData(
    val name: String,
    val authorName: AuthorName,
    val nickName: String,
    val picture: TusMedia?,
    @MenuRes
    val menuId: Int?,
) {

    /**
     * A null picture and a default picture both count as having no avatar.
     */
    fun hasAvatar(): Boolean {
        return picture != null && !picture.isDefaultPicture()
    }

    companion object {

        /**
         * Blank placeholder: empty strings, with null slug, poster type, picture and menu.
         */
        fun empty() = ProfileRedesignAuthorData(
            name = "",
            authorName = AuthorName(
                slug = null,
                posterType = null,
                name = "",
                isVerified = false
            ),
            nickName = "" ,
            picture = null,
            menuId = null
        )
    }
}
