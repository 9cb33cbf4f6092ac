package app.common

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/** A dialog fragment that shows the given layout as its content. */
abstract class BaseDialogFragment(@LayoutRes contentLayoutId: Int) : DialogFragment(contentLayoutId)
