/*
 * Keeps the font resource ids in one object so font families can be assembled from them. roboto,
 * robotoSlab and flamaSemicondensed each come in two weights, while stag and stagSans come in one.
 */
package resources

import com.pritefen.R

// The font files FontUtils builds its families from.
object FontResources {
    val robotoRegular = R.font.roboto_regular
    val robotoBold = R.font.roboto_bold
    val stagRegular = R.font.stag_regular
    val robotoSlabMedium = R.font.roboto_slab_medium
    val robotoSlabBold = R.font.roboto_slab_bold
    val flamaSemicondensedMedium = R.font.flama_semicondensed_medium
    val flamaSemicondensedBold = R.font.flama_semicondensed_bold
    val stagSansMedium = R.font.stag_sans_medium
}
