/*
 * Carries the dossier id through a navigation Bundle under the key "dossierId". fromBundle throws
 * IllegalArgumentException when that key is missing or null.
 */
package dossier

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the dossier screen: the dossier to show. */
data class DossierArgs(val dossierId: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("dossierId", dossierId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DossierArgs =
            DossierArgs(requireNotNull(bundle.getString("dossierId")) { "dossierId is required" })
    }
}
