/*
 * Sealed base for post blocks. Each subclass passes a fixed string label as type.
 */
package com.alvetec.presentation.utils.makepost.models

sealed class PostBlockItem(val type: String)
