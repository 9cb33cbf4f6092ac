/*
 * Hashes a given identifier with the year, the current day-window and a constant suffix, so the
 * resulting MD5 hex id changes every configured number of days.
 */
package be.pellatix.advertising.inhousedata

import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Calendar
import java.util.Date

internal class InHouseRotatingIdManager(private val config: UserProfileConfig.InHouseData) {
    private fun md5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        // BigInteger drops leading zero digits, so padding keeps the result at 32 hex characters.
        return BigInteger(1, md.digest(input.toByteArray())).toString(16).padStart(32, '0')
    }

    fun calculateRotatingUserId(dmoi: String, date: Date = Date()): String? {
        config.rotatingFrequencyInDays
            ?.takeIf { it > 0 }
            ?.let { frequency ->
                return md5(
                    dmoi +
                        Calendar.getInstance().apply {
                            time = date
                        }.let {
                            "${it[Calendar.YEAR]}${it[Calendar.DAY_OF_YEAR] / frequency}"
                        } +
                        "ROTATING_ID_SALT_PLACEHOLDER"
                )
            }
        // Reached when the frequency is unset or not positive.
        return null
    }
}
