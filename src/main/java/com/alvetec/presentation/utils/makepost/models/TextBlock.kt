/*
 * Post block with the type label "text". A block built without arguments starts with empty text.
 */
package com.alvetec.presentation.utils.makepost.models

data class TextBlock(
    val text: String = ""
) : PostBlockItem("text")
