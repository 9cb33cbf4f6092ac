package app.analytics2

import android.os.Bundle
import androidx.core.os.bundleOf

// extension function to convert a map to an Android bundle
fun Map<String, Any?>.toBundle(): Bundle = bundleOf(*toList().toTypedArray())
