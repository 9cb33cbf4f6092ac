package app.common

import com.pritefen.NavSection

/** Returns true when this nav section is [NavSection.REGION]. */
fun NavSection.isRegion(): Boolean = this == NavSection.REGION
