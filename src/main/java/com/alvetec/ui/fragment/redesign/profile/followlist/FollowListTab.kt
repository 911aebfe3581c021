package com.alvetec.ui.fragment.redesign.profile.followlist

/**
 * fromArg matches these constant names, so renaming one changes which arguments resolve to it.
 */
enum class FollowListTab {
    FOLLOWERS,
    FOLLOWING,
    VEHICLES;

    companion object {
        // Case-insensitive lookup by name, FOLLOWERS when nothing matches
        fun fromArg(value: String): FollowListTab {
            return entries.firstOrNull { it.name.equals(value, true) } ?: FOLLOWERS
        }
    }
}
