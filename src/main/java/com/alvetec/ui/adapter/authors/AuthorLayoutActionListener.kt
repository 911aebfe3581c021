/*
 * Callbacks for author-layout taps on following, followers, rank and avatar notification.
 */
package com.alvetec.ui.adapter.authors

interface AuthorLayoutActionListener {
    fun onFollowingClicked(slug: String)
    fun onFollowersClicked(slug: String)
    fun onRankClicked()
    fun onAuthorAvatarNotificationClicked()
}
