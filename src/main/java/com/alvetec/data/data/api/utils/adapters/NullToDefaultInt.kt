/*
 * Qualifier that selects NULL_TO_DEFAULT_INT_ADAPTER's null-to-minus-one handling for Int values.
 */
package com.alvetec.data.data.api.utils.adapters

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class NullToDefaultInt
