/*
 * Caches typefaces by font resource id and loads each one through AmaliaResources.
 */
package nl.garnolin.mcdpg.amalia.assets

import android.graphics.Typeface
import java.util.HashMap

public class AmaliaFontRepository(private val resources: AmaliaResources) {

    private val typeFaces: MutableMap<Int, Typeface?> = HashMap()

    /**
     * A cached null falls through the elvis operator, so a font that failed to load is fetched
     * again on the next call.
     */
    public fun getTypeFace(fontRes: Int): Typeface? =
        typeFaces[fontRes] ?: resources.getFont(fontRes).also { typeFaces[fontRes] = it }
}
