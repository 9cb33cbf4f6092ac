/*
 * String helpers: environment-name checks, lenient JSON-to-map parsing and MD5 hex digests.
 */
package com.pritefen.extension

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap

fun String.isMock() = this == "mock"

fun String.isProduction() = this == "production"

fun String.parseJsonToMap(): HashMap<String, Any> {
  return try {
    val gson = Gson()
    val myType: Type = object : TypeToken<HashMap<String?, Any?>?>() {}.type
    gson.fromJson(this, myType)
  } catch (e: Exception) {
    e.printStackTrace()
    // Invalid JSON yields an empty map after the stack trace is printed.
    hashMapOf()
  }
}

@Throws(NoSuchAlgorithmException::class)
fun String.md5(): String {
  val md = MessageDigest.getInstance("MD5")
  // Signum 1 keeps the digest positive, and padStart restores the leading zeros BigInteger drops,
  // always giving 32 hex characters.
  return BigInteger(1, md.digest(this.toByteArray()))
    .toString(16)
    .padStart(32, '0')
}
