package app.article.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.TextUnit

/** A dimension resource read as a text size (sp), for the article's HTML text. */
@Composable
fun textSizeResource(id: Int): TextUnit = with(LocalDensity.current) { dimensionResource(id).toSp() }
