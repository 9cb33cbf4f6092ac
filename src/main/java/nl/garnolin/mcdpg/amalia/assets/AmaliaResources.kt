/*
 * Loads fonts through ResourcesCompat and turns any exception, such as one for an unknown resource
 * id, into a null typeface.
 */
package nl.garnolin.mcdpg.amalia.assets

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

public class AmaliaResources(private val context: Context) {

    public fun getFont(res: Int): Typeface? =
        try {
            ResourcesCompat.getFont(context, res)
        }
        catch (exception: Exception) {
            // Callers get null here as well as when ResourcesCompat itself returns null, so they
            // must handle both cases.
            null
        }
}
