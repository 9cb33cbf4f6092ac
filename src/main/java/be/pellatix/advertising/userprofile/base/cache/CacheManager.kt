/*
 * Keeps string values in the private SharedPreferences file named by STORE_KEY, each JSON-encoded
 * as a CacheEntry with an expiry date. store stamps the expiry using the injected calendar
 * factory, value and expiration decode the entry back, and isFreshCache asks whether the DMOI_KEY
 * entry is still unexpired.
 */
package be.pellatix.advertising.userprofile.base.cache

import android.content.Context
import android.util.Log
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class CacheManager(
    private val context: Context,
    private val json: Json = Json,
    private val gregorianCalendarFactory: GregorianCalendarFactory = GregorianCalendarFactory(),
) {

  companion object {

    const val DMOI_KEY = "dmoi"
    const val STORE_KEY = "store"
    private const val EXPIRATION_DATE_OFFSET = 1
  }

  private fun entry(key: String): CacheEntry? {
    val preferences = context.getSharedPreferences(STORE_KEY, Context.MODE_PRIVATE)
    try {
      val stringValue = preferences.getString(key, null) ?: ""
      // Only SerializationException is caught, so undecodable stored text returns null.
      return json.decodeFromString(
          CacheEntry.serializer(),
          stringValue,
      )
    } catch (ex: SerializationException) {
      return null
    }
  }

  private fun expirationDateAsString(expirationOffset: Int): String {
    val calendar = gregorianCalendarFactory.instance()
    calendar.time = Date()
    // The offset is in days; with the default 1, an entry stored now expires at this time
    // tomorrow.
    calendar.add(Calendar.DATE, expirationOffset)
    // Date.toString yields the "EEE MMM dd HH:mm:ss zzz yyyy" form that expiration parses back
    // with an English locale.
    return calendar.time.toString()
  }

  fun expiration(key: String): Date? {
    val entry = entry(key) ?: return null

    val format: DateFormat = SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.ENGLISH)

    return try {
      format.parse(entry.date)
    } catch (ex: ParseException) {
      null
    }
  }

  val isFreshCache: Boolean
    get() {
      // True only if an expiry parses and still lies in the future; a missing or unparsable entry
      // counts as stale.
      return expiration(DMOI_KEY)?.let { Date().compareTo(it) < 0 } == true
    }

  fun remove(key: String) {
    Log.d("@@@", "Removing $key")
    val preferences = context.getSharedPreferences(STORE_KEY, Context.MODE_PRIVATE)
    preferences.edit().remove(key).apply()
  }

  fun store(key: String, value: String?, expirationOffset: Int = EXPIRATION_DATE_OFFSET) {
    Log.d("@@@", "Storing $key")
    val preferences = context.getSharedPreferences(STORE_KEY, Context.MODE_PRIVATE)
    val editor = preferences.edit()
    val cacheEntry = CacheEntry(value, expirationDateAsString(expirationOffset))
    editor.putString(key, json.encodeToString(CacheEntry.serializer(), cacheEntry))
    editor.apply()
  }

  fun value(key: String): String? {
    return entry(key)?.value
  }
}
