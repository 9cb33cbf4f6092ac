package app.backstack

import android.view.View
import androidx.navigation.NavController

/**
 * Lets call sites write view.findNavController().
 */
fun View.findNavController(): NavController {
    return NavigationUtils.findNavController(this)
}
