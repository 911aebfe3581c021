/*
 * Lists the media kinds that the "type" field may name.
 */
package com.alvetec.domain.models

enum class MotoMediaType {
    IMAGE,
    VIDEO,
    YOUTUBE
}
