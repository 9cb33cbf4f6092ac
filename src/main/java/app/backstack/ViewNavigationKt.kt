/*
 * Looks up the NavController that owns this View through Navigation.
 */
package app.backstack

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation

fun View.findNavController(): NavController {
    return Navigation.findNavController(this)
}
