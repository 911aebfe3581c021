package com.alvetec.ui.fragment.global_search

/**
 * What the global search lists: authors or posts.
 */
enum class GlobalSearchMode {
    AUTHORS,
    POSTS
}
