/*
 * Which feed the shorts screen shows: followed authors or recommendations.
 */
package com.alvetec.ui.fragment.redesign.shorts

enum class ShortsSourceType {
    FOLLOWING,
    RECOMMENDATION
}
