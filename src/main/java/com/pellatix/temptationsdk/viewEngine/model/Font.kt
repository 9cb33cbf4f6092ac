package com.pellatix.temptationsdk.viewEngine.model

import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import androidx.annotation.RequiresApi
import com.pellatix.temptationsdk.data.model.Version
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Font(
    var androidFont: String?,
    var androidFontStyle: String?,
    var iosFont: String?,
    var customAndroidFontVersions: Map<String, String>?
) {

    /**
     * Try to load a custom font from the app resources.
     * Uses the mapping provided in the [customAndroidFontVersions] to iterate over versions
     * of the application in order of increasing version number and find and return the font matching
     * the highest version strictly smaller than [appVersion].
     * Returns null if no suitable custom font can be found.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun customTypeface(
        resources: Resources,
        appVersion: Version,
        appPackage: String
    ): Typeface? =
        customAndroidFontVersions
            ?.keys
            ?.filter { appVersion > Version.fromString(it) }
            ?.sortedWith { lhs, rhs ->
                val lhsVer = Version.fromString(lhs)
                // Versions are sorted ascending so the last element is the highest eligible one.
                val rhsVer = Version.fromString(rhs)
                lhsVer.compareTo(rhsVer)
            }
            ?.takeIf(List<String>::isNotEmpty)
            ?.let { versions ->
                try {
                    // An identifier of 0 from getIdentifier makes getFont throw NotFoundException,
                    // which is caught below.
                    resources.getFont(
                        resources.getIdentifier(
                            customAndroidFontVersions?.get(versions.last()),
                            "font",
                            appPackage
                        )
                    )
                } catch (nfe: Resources.NotFoundException) {
                    // A missing resource falls back to the system typeface rather than failing.
                    null
                }
            }

    /**
     * Load a font from the system by name.
     */
    private fun systemTypeface() =
        Typeface.create(androidFont, androidFontStyle?.let(FontStyle::valueOf)?.style ?: 0)

    /**
     * The argument's non-null fields win; this font only fills its gaps.
     */
    fun overrideNonNullParams(font: Font) =
        with(font) {
            // copy is called on the argument, so unset fields come from this font via this@Font.
            copy(
                androidFont = androidFont ?: this@Font.androidFont,
                androidFontStyle = androidFontStyle ?: this@Font.androidFontStyle,
                iosFont = iosFont ?: this@Font.iosFont,
                customAndroidFontVersions = customAndroidFontVersions ?: this@Font.customAndroidFontVersions
            )
        }

    /**
     * Creates a [Typeface] that should be used to create a text element that uses this font.
     */
    fun typeface(
        resources: Resources,
        appVersion: Version,
        appPackage: String
    ): Typeface =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) customTypeface(
            resources,
            appVersion,
            appPackage
        ) else null)
            ?: systemTypeface()
}
