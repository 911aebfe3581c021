/*
 * Wraps crossposting data per network; Instagram is the only entry, and it may be null.
 */
package com.alvetec.data.data.model.response.settings.crossposting

data class CrosspostingDataResponse(
    val instagram: CrosspostingDataInstagramResponse?
)
