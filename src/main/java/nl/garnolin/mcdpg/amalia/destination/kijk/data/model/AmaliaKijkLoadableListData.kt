/*
 * Holds a list widget's optional header and link, plus its tiles both as a ready list and as a
 * paged flow.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData

internal data class AmaliaKijkLoadableListData(
    val header: AmaliaKijkHeaderData?,
    val link: AmaliaKijkLink?,
    val items: List<AmaliaKijkTileComponent>,
    val itemFlow: Flow<PagingData<AmaliaKijkTileComponent>>,
) : AmaliaKijkWidgetComponent
