package app.ui.fonts

import androidx.compose.ui.text.font.Font
import com.pritefen.R

/** The display font of the collections layout (titles, intro and paragraphs drawn over the cover). */
val collectionsFont = Font(R.font.flama_semicondensed_bold)
