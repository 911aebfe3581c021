/*
 * A serializable pair of a series id and its name.
 */
package com.alvetec.domain.domain.model.channels

import java.io.Serializable

data class Series(val id: Int,
                  val name: String) : Serializable
