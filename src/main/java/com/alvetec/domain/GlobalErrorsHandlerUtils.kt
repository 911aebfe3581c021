/*
 * Tells whether a throwable is, or subclasses, a connect failure, socket timeout or unknown-host
 * exception.
 */
@file:JvmName("GlobalErrorsHandlerKt")

package com.alvetec.domain

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun Throwable.isNetworkConnectionError(): Boolean =
    this is ConnectException ||
        this is SocketTimeoutException ||
        this is UnknownHostException
