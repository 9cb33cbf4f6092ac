package nl.garnolin.mcdpg.amalia.common.compose.screensize.category

/**
 * The screen size category.
 */
public enum class ScreenSizeCategory {

    /**
     * The small screen size category.
     */
    Small,

    /**
     * The medium screen size category.
     */
    Medium,

    /**
     * The large screen size category.
     */
    Large,

    /**
     * The extra large screen size category.
     */
    ExtraLarge
}
