/*
 * Marks a model that exposes an integer id, as BaseList requires.
 */
package com.alvetec.domain.domain.model.base

interface BaseItem {
    val id: Int
}
