/*
 * Shows the shared generic error text as a long toast, looking the text up through the string
 * provider each time showGenericErrorToast is called.
 */
package nl.garnolin.mcdpg.amalia.auth.core.view

import android.content.Context
import android.widget.Toast
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

internal class AuthGateErrorToastFactory(
    private val context: Context,
    private val stringProvider: StringProvider,
) {

    fun showGenericErrorToast() {
        Toast.makeText(context, stringProvider.getString(StringKey.Common.Error.Generic), Toast.LENGTH_LONG).show()
    }
}
