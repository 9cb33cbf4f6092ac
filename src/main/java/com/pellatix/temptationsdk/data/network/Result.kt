/*
 * A sealed outcome type that Success and Failure extend.
 */
package com.pellatix.temptationsdk.data.network

sealed class Result<out T>
