/*
 * The status code HttpClient leaves when a request throws before a response.
 */
@file:JvmName("TmsClientImplKt")

package com.pellatix.temptationsdk.data.network

const val HTTP_UNABLE_TO_RESOLVE_HOST = -1
