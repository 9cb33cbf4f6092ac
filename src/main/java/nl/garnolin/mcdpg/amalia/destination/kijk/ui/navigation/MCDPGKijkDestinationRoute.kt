package nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkMountpoint
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkWallType

/**
 * Routes related to contents of the Kijk destination.
 *
 * @property mountpoint The Kijk mountpoint associated with this route.
 * @property wallType The wall type associated with this route.
 */
public sealed class MCDPGKijkDestinationRoute(
    public open val mountpoint: AmaliaKijkMountpoint,
    public open val wallType: AmaliaKijkWallType,
) : Parcelable {
    /**
     * The Amalia Kijk page configuration that this route is associated with.
     */
    public val pageConfig: AmaliaKijkPageConfig
        get() = AmaliaKijkPageConfig(mountpoint, wallType)

    /**
     * Routes that are Jetpack Compose-based.
     */
    public sealed class ComposeRoute(
        override val mountpoint: AmaliaKijkMountpoint,
        override val wallType: AmaliaKijkWallType,
    ) : MCDPGKijkDestinationRoute(mountpoint, wallType) {

        /**
         * Home-related Kijk screen route.
         *
         * @param mountpoint The Kijk mountpoint associated with this route.
         * @param wallType The wall type associated with this route.
         */
        @Parcelize
        public data class HomeRoute(
            override val mountpoint: AmaliaKijkMountpoint,
            override val wallType: AmaliaKijkWallType,
        ) : ComposeRoute(mountpoint, wallType)

        /**
         * Playlist-related Kijk screen route.
         *
         * @param playlistId The ID of the playlist to present.
         * @param scrollId The ID of a playlist item result to scroll to.
         * @param mountpoint The Kijk mountpoint associated with this route.
         * @param wallType The wall type associated with this route.
         */
        @Parcelize
        public data class PlaylistRoute(
            public val playlistId: String,
            public val scrollId: String?,
            override val mountpoint: AmaliaKijkMountpoint,
            override val wallType: AmaliaKijkWallType,
        ) : ComposeRoute(mountpoint, wallType)

        /**
         * Keyword-related Kijk screen route.
         *
         * @param keywordId The ID of the keyword to present.
         * @param mountpoint The Kijk mountpoint associated with this route.
         * @param wallType The wall type associated with this route.
         */
        @Parcelize
        public data class KeywordRoute(
            public val keywordId: String,
            override val mountpoint: AmaliaKijkMountpoint,
            override val wallType: AmaliaKijkWallType,
        ) : ComposeRoute(mountpoint, wallType)

        /**
         * Show-related Kijk screen route.
         *
         * @param showId The ID of the show to present.
         * @param mountpoint The Kijk mountpoint associated with this route.
         * @param wallType The wall type associated with this route.
         */
        @Parcelize
        public data class ShowRoute(
            public val showId: String,
            override val mountpoint: AmaliaKijkMountpoint,
            override val wallType: AmaliaKijkWallType,
        ) : ComposeRoute(mountpoint, wallType)

        /**
         * Shows-related Kijk screen route.
         *
         * @param mountpoint The Kijk mountpoint associated with this route.
         * @param wallType The wall type associated with this route.
         */
        @Parcelize
        public data class ShowsRoute(
            override val mountpoint: AmaliaKijkMountpoint,
            override val wallType: AmaliaKijkWallType,
        ) : ComposeRoute(mountpoint, wallType)

        /**
         * Segment-related Kijk screen route.
         *
         * @param segmentId The ID of the segment to present.
         * @param mountpoint The Kijk mountpoint associated with this route.
         * @param wallType The wall type associated with this route.
         */
        @Parcelize
        public data class SegmentRoute(
            public val segmentId: String,
            override val mountpoint: AmaliaKijkMountpoint,
            override val wallType: AmaliaKijkWallType,
        ) : ComposeRoute(mountpoint, wallType)
    }

    /**
     * Routes that are Android Activity-based.
     */
    public sealed class ActivityRoute(
        override val mountpoint: AmaliaKijkMountpoint,
        override val wallType: AmaliaKijkWallType,
    ) : MCDPGKijkDestinationRoute(mountpoint, wallType) {

        /**
         * Production-related Kijk screen route.
         *
         * @param productionId The ID of the production to present.
         * @param mountpoint The Kijk mountpoint associated with this route.
         * @param wallType The wall type associated with this route.
         */
        public data class ProductionRoute(
            public val productionId: String,
            override val mountpoint: AmaliaKijkMountpoint,
            override val wallType: AmaliaKijkWallType,
        ) : ActivityRoute(mountpoint, wallType) {
            /**
             * @suppress
             */
            override fun describeContents(): Int = 0

            /**
             * @suppress
             */
            override fun writeToParcel(
                dest: Parcel,
                flags: Int,
            ) {
                // The write order here must match the read order in createFromParcel exactly:
                // productionId, then mountpoint, then wallType. Parcel fields carry no names, so
                // reordering either side without the other would silently assign values to the
                // wrong properties.
                dest.writeString(productionId)
                // Enums are written by name rather than ordinal, so reordering the enum constants
                // does not change how an existing parcel is read back. Renaming or removing a
                // constant, however, makes valueOf throw on read.
                dest.writeString(mountpoint.name)
                // ProductionRoute is written by hand instead of using @Parcelize, so any property
                // added to this class must also be written here and read back in createFromParcel,
                // or it is lost across a parcel round trip.
                dest.writeString(wallType.name)
            }

            /**
             * @suppress
             */
            public companion object CREATOR : Parcelable.Creator<ProductionRoute> {
                /**
                 * @suppress
                 */
                override fun createFromParcel(parcel: Parcel): ProductionRoute {
                    // Each readString result is asserted non-null with !!, relying on
                    // writeToParcel never writing null, since all three values are non-null
                    // properties. A parcel that is truncated or was written in a different order
                    // fails here with a NullPointerException, or with an IllegalArgumentException
                    // from valueOf when the string does not name an enum constant.
                    return ProductionRoute(
                        productionId = parcel.readString()!!,
                        mountpoint = AmaliaKijkMountpoint.valueOf(parcel.readString()!!),
                        wallType = AmaliaKijkWallType.valueOf(parcel.readString()!!),
                    )
                }

                /**
                 * @suppress
                 */
                override fun newArray(size: Int): Array<ProductionRoute?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Whether this route corresponds to the default home route.
     */
    public val isDefaultHomeRoute: Boolean
        get() = this is ComposeRoute.HomeRoute && mountpoint != AmaliaKijkMountpoint.LIVE_SPORT
}
