package app.theme

/** A colour as "#RRGGBB" (or "#AARRGGBB") strings for the light and the dark theme. */
data class ColorPair(val light: String, val dark: String)
