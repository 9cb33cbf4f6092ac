package com.pellatix.temptationsdk.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The various positions the content can get rendered in.
 */
sealed class Position(
    val name: String
) : Parcelable {

    /**
     * Covers the entire screen. Use for interstitials, for example.
     */
    @Parcelize
    class FullScreen : Position(name = FULLSCREEN)

    /**
     * Covers the entire screen. Use for interstitials, for example.
     */
    @Parcelize
    class Popup : Position(name = POPUP)

    /**
     * Covers some part of the screen and dissolves automatically after some time.
     */
    @Parcelize
    class Toast : Position(name = TOAST)

    /**
     * Located somewhere on the article while keeping the main content focussed.
     */
    @Parcelize
    class ArticleInline : Position(name = ARTICLE_INLINE)

    /**
     * Located at the bottom of the article after the main content.
     */
    @Parcelize
    class ArticleBottom : Position(name = ARTICLE_BOTTOM)

    /**
     * Located at the top of the article before the main content.
     */
    @Parcelize
    class ArticleTop : Position(name = ARTICLE_TOP)

    /**
     * Located somewhere on the video while keeping the main content focussed.
     */
    @Parcelize
    class VideoInline : Position(name = VIDEO_INLINE)

    /**
     * Located near the main article's content.
     */
    @Parcelize
    class Overlay : Position(name = OVERLAY)

    /**
     * Represents a position which did not return a feed from Temptation server and is not shown
     */
    @Parcelize
    class NoPosition : Position(name = NO_POSITION)

    /**
     * Representation of a position that is unknown to the SDK.
     */
    @Parcelize
    class Unknown(val value : String) : Position(value)

    /**
     *  Represents a position at the top of the page of the application that is
     *  using the Temptation SDK.
     */
    @Parcelize
    class PageTop: Position(name = PAGE_TOP)

    /**
     *  Represents a position at the bottom of the page of the application that is
     *  using the Temptation SDK.
     */
    @Parcelize
    class PageBottom: Position(name = PAGE_BOTTOM)

    /**
     * Each constant doubles as the wire name passed to the matching subclass, so fromName maps it
     * back to that same subclass; renaming a constant changes what is sent and parsed.
     */
    companion object {
        const val FULLSCREEN = "FULLSCREEN"
        const val POPUP = "POPUP"
        const val TOAST = "TOAST"
        const val ARTICLE_INLINE = "ARTICLE_INLINE"
        const val ARTICLE_BOTTOM = "ARTICLE_BOTTOM"
        const val ARTICLE_TOP = "ARTICLE_TOP"
        const val VIDEO_INLINE = "VIDEO_INLINE"
        const val OVERLAY = "OVERLAY"
        const val NO_POSITION = "NO_POSITION"
        const val PAGE_TOP = "PAGE_TOP"
        const val PAGE_BOTTOM = "PAGE_BOTTOM"

        /**
         * Matching is exact and case-sensitive; "page_top" or an empty string falls through to
         * Unknown, which keeps the raw value as its name, so no input ever throws.
         */
        fun fromName(name: String): Position {
            return when(name) {
                // A new instance is built on every call, and the subclasses are plain classes
                // without equals, so compare positions by name or type, never with ==.
                PAGE_TOP -> PageTop()
                PAGE_BOTTOM -> PageBottom()
                ARTICLE_TOP -> ArticleTop()
                ARTICLE_BOTTOM -> ArticleBottom()
                ARTICLE_INLINE -> ArticleInline()
                OVERLAY -> Overlay()
                POPUP -> Popup()
                TOAST -> Toast()
                VIDEO_INLINE -> VideoInline()
                // NO_POSITION parses to NoPosition rather than Unknown, keeping "no feed for this
                // slot" apart from an unrecognised value.
                NO_POSITION -> NoPosition()
                FULLSCREEN -> FullScreen()
                else        -> Unknown(name)
            }
        }
    }
}
