/*
 * Serves as the view model for the main screen. It merges nav bar badges, theming, auth state,
 * push permission, paywall resolution and weather into one MainState held in a StateFlow.
 * Navigation targets from the game deeplink flow, resolved deep link requests and push payloads go
 * out through one nullable LiveData, which the UI clears after use. The five coroutines started in
 * init run side by side, so each updates only its own MainState fields through update and copy.
 * The weather repository is built lazily on the first loadWeather call.
 */
package app.main2

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import analytics.UserAddressNavigator
import app.auth.session.LoginSessionManager
import app.deeplink.DeepLinkHandler
import app.deeplink.DeepLinkNavigationBundle
import app.deeplink.DeepLinkRequest
import app.games.DeeplinkHandler
import app.main.TemptationAuthProvider
import app.navbar.NavBarNotificationsManager
import app.navbar.NavBarItem
import app.navbar.NavMenuItemBundle
import app.paywall.PaywallBundle
import app.paywall.TemptationManager
import app.paywall.TemptationViewResult
import app.elvetor.PushPermissionManager
import app.rating.RatingPrompt
import config.AuthFlags
import config.ThemingRepository
import com.drasalor.auth.authentication.LoginDrivers
import com.drasalor.auth.authentication.PipOidcSessionManager
import com.pritefen.deeplink.PushPayload
import com.pritefen.dynamicconfig.VersionChecker
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.ResolveResponse
import refresh.HardRefreshPolicy
import weather.WeatherDetailData
import weather.WeatherForecastHolder
import weather.WeatherRepository
import nl.garnolin.mcdpg.amalia.audio.playback.current.MCDPGCurrentAudioPageController
import weathersource.WeatherDataSource
import push.PushEventTracker
import tagpush.TagPushRepository
import app.preferences.SharedPreferencesProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class MainViewModel(
    private val deeplinkUseCase: DeepLinkHandler,
    private val appRefreshHandler: HardRefreshPolicy,
    private val navBarNotificationsService: NavBarNotificationsManager,
    private val themingRepository: ThemingRepository,
    private val authenticationService: LoginSessionManager,
    private val cacAuthProvider: TemptationAuthProvider,
    private val gameDeeplinkProvider: DeeplinkHandler,
    private val ratingUseCase: RatingPrompt,
    private val pushPermissionManager: PushPermissionManager,
    private val temptationViewHandler: TemptationManager,
    private val tagPushRepository: TagPushRepository,
) : ViewModel() {

    /**
     * The repository and its data source are only constructed when weatherRepository is first
     * read, so screens that never load weather never create them.
     */
    private val weatherRepositoryLazy = lazy { createWeatherRepository() }
    private val weatherRepository get() = weatherRepositoryLazy.value

    /**
     * Every write goes through update with copy, an atomic read-modify-write, so concurrent
     * collectors do not overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(MainState())
    val uiStateFlow: StateFlow<MainState> get() = _uiState

    val audioPageController = MCDPGCurrentAudioPageController()


    /**
     * Null means no navigation is pending, so observers have to skip null values.
     */
    private val mutableDeeplinkLiveData = MutableLiveData<DeepLinkNavigationBundle?>()
    val deeplinkNavigation: LiveData<DeepLinkNavigationBundle?> get() = mutableDeeplinkLiveData
    /**
     * The liveData builder runs its block on Dispatchers.Default once it gains an active observer
     * and emits the version check result a single time.
     */
    val dynamicConfigLiveData = liveData<Boolean>(Dispatchers.Default) {
        emit(VersionChecker().isSupportedVersion())
    }

    init {
        viewModelScope.launch { loadBadges() }
        viewModelScope.launch { loadTheming() }
        viewModelScope.launch { observeAuth() }
        viewModelScope.launch { observeDeeplinks() }
        viewModelScope.launch { observePushPermission() }
    }

    override fun onCleared() {
        super.onCleared()
        mutableDeeplinkLiveData.value = null
    }

    /**
     * Runs the same reset as onCleared. It does not cancel viewModelScope, so collectors started
     * earlier keep running.
     */
    fun clear() {
        onCleared()
    }

    /**
     * Clearing after navigation stops a re-attached observer from receiving the same target again.
     */
    fun markDeeplinkHandled() {
        mutableDeeplinkLiveData.value = null
    }

    fun resetState() {
        _uiState.update { it.copy(requestPushPermission = false) }
    }

    /**
     * The paywall view is dropped before the provider resets, and observeAuth may then publish
     * whatever temptationView the provider's state flow emits next.
     */
    fun logout() {
        _uiState.update {
            it.copy(
                temptationView = null
            )
        }
        cacAuthProvider.reset()
    }

    /**
     * The value returned by getNotificationForItem is not used here; loadBadges then re-reads the
     * visible notifications to refresh the badge list.
     */
    fun applyBundle(bundle: NavMenuItemBundle) {
        viewModelScope.launch {
            navBarNotificationsService.getNotificationForItem(bundle)
            loadBadges()
        }
    }

    fun requestRating(activity: Activity) {
        ratingUseCase.maybeShowRating(activity)
    }

    /**
     * The profile is fetched first so that isLoggedIn reflects fresh data. When logged out, the
     * login flow is collected in its own coroutine, and each NewLoginRequest emission starts a
     * login with fixed attribution values.
     */
    fun checkLogin(activity: FragmentActivity) {
        viewModelScope.launch {
            authenticationService.fetchProfile()
            if (authenticationService.isLoggedIn()) return@launch
            authenticationService.loginAsFlow(activity, AuthFlags.isEnabled())
                .onEach {
                    if (it is PipOidcSessionManager.NewLoginRequest) {
                        LoginSessionManager.startLogin(
                            activity, loginDrivers = LoginDrivers(
                                source = "PZ",
                                medium = "home",
                                campaign = "home"
                            )
                        )
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    fun refreshRating() {
        viewModelScope.launch {
            ratingUseCase.incrementLaunchCount()
        }
    }

    private fun observePushPermission() {
        pushPermissionManager.permissionStatus()
            .onEach { state ->
                _uiState.update { it.copy(requestPushPermission = state.shouldRequest) }
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    /**
     * Example: 14 days is 1,209,600,000 ms. With no stored timestamp, lastPush is 0, so the
     * deadline is long past and a sync runs. After a sync at time T, the next one runs only once
     * now is strictly greater than T plus 1,209,600,000.
     */
    fun syncPushTags(context: Context) {
        val pref = SharedPreferencesProvider.getPreferences(context)
        val delay = TimeUnit.DAYS.toMillis(14)
        val lastPush:Long = pref.getLong("LAST_TIME_PUSH_SYNCED", 0)
        val deadline = lastPush + delay
        val now = System.currentTimeMillis()
        if (deadline < now) {
            viewModelScope.launch {
                tagPushRepository.resyncUserOptIns()
                // The timestamp is written only after resyncUserOptIns returns, so if it throws,
                // the next call tries again.
                pref.edit().putLong("LAST_TIME_PUSH_SYNCED", System.currentTimeMillis()).apply()
            }
        }
    }

    private fun observeAuth() {
        cacAuthProvider.getStateFlow()
            .onEach { auth ->
                _uiState.update { it.copy(temptationView = auth.temptationView) }
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    private suspend fun loadBadges() {
        navBarNotificationsService.getVisibleNotifications().let { badges ->
            _uiState.update {
                it.copy(badgeList = badges)
            }
        }
    }

    /**
     * On failure nothing is written, so theming keeps its earlier value, which is an empty map by
     * default.
     */
    private suspend fun loadTheming() {
        themingRepository.fetchTheming().onSuccess { mapping ->
            _uiState.update {
                it.copy(theming = mapping)
            }
        }
    }

    /**
     * filterNotNull keeps null emissions from clearing a pending target. collect suspends for the
     * life of viewModelScope, whose main dispatcher makes the direct value assignment valid.
     */
    private suspend fun observeDeeplinks() {
        gameDeeplinkProvider.deeplinkFlow
            .filterNotNull()
            .collect { deeplink ->
                mutableDeeplinkLiveData.value = deeplink
            }
    }

    fun processDeeplink(deeplinkInfo: DeepLinkRequest) {
        // The request is dropped only when both URIs are null. A resolve result of null still
        // overwrites any pending target.
        if (deeplinkInfo.targetUri == null && deeplinkInfo.referrerUri == null) return
        viewModelScope.launch {
            val navigationInfo = deeplinkUseCase.resolve(deeplinkInfo)
            mutableDeeplinkLiveData.value = navigationInfo
        }
    }

    fun updatePayWall(payWallBundle: PaywallBundle?) {
        _uiState.update { it.copy(temptationView = payWallBundle.toTemptationView()) }
    }

    private fun ResolveResponse?.applyResolveResponse() {
        _uiState.update { it.copy(temptationView = this?.buildTemptationView()) }
    }

    /**
     * Example: a bundle with a view but a null paywallPosition returns null through the elvis
     * return. A null bundle also yields null, so updatePayWall then clears temptationView.
     */
    private fun PaywallBundle?.toTemptationView(): TemptationViewResult? {
        if (this != null) {
            return TemptationViewResult(
                payWallView ?: return null,
                paywallPosition ?: return null,
                reducedContent
            )
        }
        return null
    }

    /**
     * Only the first paywall is used. Its position enum is passed by name, and an empty list gives
     * null.
     */
    private fun ResolveResponse.buildTemptationView(): TemptationViewResult? {
        payWalls.firstOrNull()?.let {
            return TemptationViewResult(it.view, it.position.name, reducedContent)
        }
        return null
    }


    /**
     * Each call starts another collector. flowOn(Dispatchers.IO) moves only the upstream work, so
     * onEach and catch run on viewModelScope's dispatcher.
     */
    fun loadWeather(
        context: Context
    ) {
        _uiState.update { it.copy(weatherLoading = true) }
        weatherRepository.weatherFlow(context)
            .flowOn(Dispatchers.IO)
            .onEach { holder ->
                _uiState.update { it.copy(weatherData = holder, weatherLoading = false) }
                // The address navigator is invoked for every emitted holder, not only the first
                // one.
                openUserAddress(holder.userAddress, context)

            }
            .catch { t ->
                t.printStackTrace()
                // Loading is cleared on error so the UI does not stay in a loading state, while
                // previously loaded weatherData is kept.
                _uiState.update { it.copy(weatherLoading = false) }
            }
            .launchIn(viewModelScope)
    }

    private fun openUserAddress(userAddress: WeatherDetailData, context: Context) {
        UserAddressNavigator().open(userAddress, context)
    }

    private fun createWeatherRepository(): WeatherRepository {
        return WeatherRepository(WeatherDataSource())
    }


    /**
     * The open event is tracked before the payload is turned into a navigation bundle and posted.
     */
    fun handlePushPayload(payload: PushPayload, applicationContext: Context) {
        viewModelScope.launch {
            PushEventTracker.trackEvent(applicationContext, "push_open", payload)
            withContext(Dispatchers.Main) {
                mutableDeeplinkLiveData.postValue(payload.handle())
            }
        }
    }

    /**
     * Although marked suspend, this only sets up the collector and returns at once; results arrive
     * later in viewModelScope.
     */
    suspend fun startTemptation(application: Application, contentType: ContentType, contentId: String) {
        temptationViewHandler.resolveTemptation(application, contentType, contentId)
            .onEach {
                if (it.isSuccess) {
                    // A successful result holding a null response clears temptationView through
                    // the nullable receiver.
                    it.getOrNull().applyResolveResponse()
                } else if (it.isFailure) {
                    it.exceptionOrNull()?.printStackTrace()
                }
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }


    /**
     * The defaults describe the screen before any loader has reported: no badges, no theming, no
     * paywall, no weather, and no push prompt.
     */
    data class MainState(
        val badgeList: List<NavBarItem?> = emptyList(),
        val theming: Map<String, Any> = emptyMap(),
        val temptationView: TemptationViewResult? = null,
        val weatherData: WeatherForecastHolder? = null,
        val weatherLoading: Boolean = false,
        val requestPushPermission: Boolean = false,
    )
}
