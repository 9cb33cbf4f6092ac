/*
 * Describes Kijk content clicks as a closed hierarchy in which every variant carries an
 * AmaliaKijkLink. Item clicks pair a content id with a link. Widget clicks wrap one item click
 * with its position in the page and list, and take their link from that item. Plain link and
 * call-to-action clicks carry only a link. Because the classes are sealed, a `when` over them can
 * cover every case without an else branch.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLink

public sealed class KijkContentAction(public open val link: AmaliaKijkLink) {
    /**
     * ItemClick does not extend KijkContentAction, so an item click becomes a KijkContentAction
     * only when it is wrapped in a WidgetClick.
     */
    public sealed class ItemClick(public open val contentId: String, public open val link: AmaliaKijkLink) {
        public data class ShowPosterClick(
            override val contentId: String,
            override val link: AmaliaKijkLink,
        ) : ItemClick(contentId, link)

        public data class VideoSquareClick(
            override val contentId: String,
            override val link: AmaliaKijkLink,
        ) : ItemClick(contentId, link)

        public data class VideoBarClick(
            override val contentId: String,
            override val link: AmaliaKijkLink,
        ) : ItemClick(contentId, link)

        public data class VideoLiveTileClick(
            override val contentId: String,
            override val link: AmaliaKijkLink,
        ) : ItemClick(contentId, link)

        public data class BannerClick(
            override val contentId: String,
            override val link: AmaliaKijkLink,
        ) : ItemClick(contentId, link)

        public data class KijkLinkBarClick(
            override val contentId: String,
            override val link: AmaliaKijkLink,
        ) : ItemClick(contentId, link)
    }

    public sealed class WidgetClick(
        public open val positionInPage: Int,
        public open val positionInList: Int,
        public open val item: ItemClick,
    ) : KijkContentAction(item.link) {
        /**
         * A single-item widget has no list position, so positionInList is fixed at 0. It is not a
         * constructor parameter, so it takes no part in equals, hashCode or toString.
         */
        public data class SingleItemClick(
            override val positionInPage: Int,
            override val item: ItemClick,
        ) : WidgetClick(positionInPage, 0, item)

        public data class CarouselItemClick(
            override val positionInPage: Int,
            override val positionInList: Int,
            override val item: ItemClick,
        ) : WidgetClick(positionInPage, positionInList, item)

        public data class ListItemClick(
            override val positionInPage: Int,
            override val positionInList: Int,
            override val item: ItemClick,
        ) : WidgetClick(positionInPage, positionInList, item)
    }

    /**
     * These two classes have the same shape and differ only by type, so a LinkClick and a
     * CallToActionClick holding the same link are never equal.
     */
    public data class LinkClick(override val link: AmaliaKijkLink) : KijkContentAction(link)
    public data class CallToActionClick(override val link: AmaliaKijkLink) : KijkContentAction(link)
}
