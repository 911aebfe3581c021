package com.alvetec.data.data.model.requests.hanbook

/**
 * A user-added handbook model: its name, years of issue and vehicle type server name.
 */
data class HandbookModelRequest(
    val name: String,
    val years: List<Int>,
    val type: String
)
