/*
 * Parses a dotted version string into numeric major, minor and patch parts and compares versions
 * by those numbers. The constructor splits on dots and treats missing or empty parts as 0. Any
 * parse failure is logged and rethrown as UbInvalidAppVersionException. isNewerThan and equals
 * read only the three numbers, so "1.2" and "1.2.0" count as equal.
 */
package feedback.event

import com.usabilla.sdk.ubform.Logger
import com.usabilla.sdk.ubform.response.UbException

internal data class AppVersion
@Throws(UbException.UbInvalidAppVersionException::class)
constructor(val version: String) {

    private val major: Int
    private val minor: Int
    private val patch: Int

    init {
        try {
            val list = this.version.split(".")
            // Split always returns at least one element, so list[0] exists; a leading dot, as in
            // ".5", gives major 0.
            major = if (list[0].isEmpty()) 0 else Integer.parseInt(list[0])
            when (list.size) {
                1 -> {
                    minor = 0
                }
                else -> {
                    // An empty middle part, as in "1..3", gives minor 0.
                    if (list[1].isEmpty()) minor = 0 else minor = Integer.parseInt(list[1])
                }
            }

            if (list.size > 2) {
                if (list[2].isEmpty()) {
                    patch = 0
                } else {
                    patch = Integer.parseInt(list[2])
                }
            } else {
                patch = 0
            }
            Logger.logInfo("major version is $major and minor is $minor and patch $patch")
        } catch (e: ArrayIndexOutOfBoundsException) {
            Logger.logError("Invalid App Version $version")
            throw UbException.UbInvalidAppVersionException(e, version)
        } catch (e: NumberFormatException) {
            Logger.logError("Invalid App Version $version")
            throw UbException.UbInvalidAppVersionException(e, version)
        } catch (e: IndexOutOfBoundsException) {
            Logger.logError("Invalid App Version $version")
            throw UbException.UbInvalidAppVersionException(e, version)
        }
    }

    // Checks major, then minor, then patch, and decides at the first part that differs. For
    // example, 2.0.0 against 1.9.9 is true at major, and equal versions return false.
    internal fun isNewerThan(target: AppVersion): Boolean {
        if (this.major > target.major) {
            return true
        } else if (this.major == target.major) {
            if (this.minor > target.minor) {
                return true
            } else if (this.minor == target.minor) {
                if (this.patch > target.patch) {
                    return true
                }
            }
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        return when {
            other == null -> false
            other.javaClass != AppVersion::class.java -> false
            else -> {
                val appVersion = other as AppVersion
                appVersion.major == this.major && appVersion.minor == this.minor && appVersion.patch == this.patch
            }
        }

    }
}
