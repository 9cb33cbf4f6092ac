/*
 * Drives the sections menu screen by loading menu items from SectionsMenuRepository into a
 * StateFlow of load states, and by turning taps into analytics events followed by navigation.
 * Loading starts in init through refresh, which collects the repository flow in viewModelScope and
 * maps its start, each emission and any failure to Loading, Success or Error.
 */
package menu.sections

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.analytics2.Analytics2
import app.common.DeepLinkHandler
import com.dallania.module.network.model.CompositeBlockSubItems
import com.dallania.module.network.model.SectionMenuContainerItem
import com.dallania.module.network.model.SectionsMenuItem
import com.dallania.module.network.model.TrackingInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import ui.error.AppError
import ui.error.ErrorMapper

class SectionsMenuViewModel(
    private val sectionsMenuRepository: SectionsMenuRepository
) : ViewModel() {
    /**
     * Starts as Loading, so observers see a loading state before refresh's first emission arrives.
     */
    private val mutableState = MutableStateFlow(SectionsMenuState(MenuLoadState.Loading))
    val state: StateFlow<SectionsMenuState>
        get() = mutableState.asStateFlow()

    init {
        refresh()
    }

    /**
     * Sends nothing when trackingInfo is null, and otherwise sends a map with the type and text
     * keys to Analytics2.
     */
    private fun logTracking(trackingInfo: TrackingInfo?) {
        trackingInfo?.let {
            val typeAndText = mapOf(
                "type" to trackingInfo.type,
                "text" to trackingInfo.text
            )
            Analytics2.track(typeAndText)
        }
    }

    /**
     * Logs the show-all button's tracking info, which is skipped if the button is absent. It then
     * passes every item of allItems, converted to CompositeBlockSubItems with its title and uri,
     * under SECTION_LIST_KEY to the deeplink base screen.
     */
    fun openSectionList(
        containerItem: SectionMenuContainerItem,
        navController: NavController
    ) {
        logTracking(containerItem.showAllButton?.trackingInfo)
        navController.navigate(
            R.id.Deeplink_Base_Screen,
            bundleOf(
                "SECTION_LIST_KEY" to containerItem.allItems.map { item ->
                    CompositeBlockSubItems(item.title, item.uri)
                }
            )
        )
    }

    fun openDeepLink(
        deepLinkHandler: DeepLinkHandler,
        deepLink: String,
        title: String?,
        trackingInfo: TrackingInfo?
    ) {
        logTracking(trackingInfo)
        deepLinkHandler.dispatchDeeplink(Uri.parse(deepLink), title)
    }

    /**
     * Each call launches a new collection. A failure is caught and stored as Error, which ends
     * that collection, so calling refresh again runs the repository flow from the start.
     */
    fun refresh() {
        sectionsMenuRepository
            .observeMenu()
            .onStart {
                mutableState.update { oldState -> oldState.copy(data = MenuLoadState.Loading) }
            }
            .onEach { menuItems ->
                mutableState.update { oldState -> oldState.copy(data = MenuLoadState.Success(menuItems)) }
            }
            .catch { error ->
                mutableState.update { oldState -> oldState.copy(
                    data = MenuLoadState.Error(ErrorMapper.toErrorType(error))
                ) }
            }
            .launchIn(viewModelScope)
    }

    data class SectionsMenuState(
        val data: MenuLoadState
    )

    sealed interface MenuLoadState {
        data object Loading : MenuLoadState
        data class Error(val error: AppError) : MenuLoadState
        data class Success(
            val menu: List<SectionsMenuItem>
        ) : MenuLoadState
    }
}
