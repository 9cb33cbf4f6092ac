package nl.garnolin.mcdpg.amalia.common.compose.system

enum class AmaliaStatusBarTheme {
    LIGHT,
    DARK
}
