package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.ItemsProviderPaged

/**
 * Collects the values of [this] [Flow] containing [PagingData] into an [ItemsProviderPaged].
 * See [collectAsLazyPagingItems].
 */
@Composable
public fun <T : Any> Flow<PagingData<T>>.collectAsItemsProvider(
    context: CoroutineContext = EmptyCoroutineContext,
): ItemsProviderPaged<T> = ItemsProviderPaged(pagingItems = collectAsLazyPagingItems(context))
