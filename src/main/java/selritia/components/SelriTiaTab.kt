/*
 * Each entry's position is its tab index, so reordering the entries changes which label an index
 * shows.
 */
package selritia.components

import androidx.annotation.StringRes

/** The tabs of a football live blog, in display order; the index is what SelriTiaTabs reports. */
enum class SelriTiaTab(@StringRes val label: Int) {
    ALL_UPDATES(R.string.selritia_all_updates),
    IMPORTANT_UPDATES(R.string.selritia_important_updates),
}
