/*
 * Top-level wrapper of a moto catalog, holding its data payload.
 */
package com.alvetec.ui.fragment.redesign.shorts.v2

data class MotoCatalog(val data: MotoCatalogData)
