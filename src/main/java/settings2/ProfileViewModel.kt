/*
 * Holds the profile screen's state in one StateFlow, fed by two collections that both start at
 * construction: the profile menu flow and the authentication state flow. Each collection writes
 * only its own field through update, so their emissions can interleave without overwriting each
 * other. The screen reads the combined result from uiState.
 */
package settings2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.session.LoginSessionManager
import app.profile.ProfileMenuRepository
import app.theme.NightMode
import com.dallania.module.network.model.ProfileMenuSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.error.AppError
import ui.error.ErrorMapper

class ProfileViewModel(
    private val profileMenuRepository: ProfileMenuRepository,
    private val authenticationService: LoginSessionManager,
) : ViewModel() {

    data class UserInfo(
        val name: String?,
        val email: String?,
        val isLoggedIn: Boolean
    )

    data class ProfileState(
        val userInfo: UserInfo?,
        val profileMenuData: MenuState,
        val darkMode: NightMode = NightMode.NIGHT_AUTO,
    )

    sealed class MenuState {
        data object Loading : MenuState()
        data class Success(val sections: List<ProfileMenuSection>) : MenuState()
        data class Error(val error: AppError) : MenuState()
    }

    /**
     * Starts with no user info and a loading menu; userInfo stays null until the auth flow first
     * emits.
     */
    private val state = MutableStateFlow(ProfileState(null, MenuState.Loading))

    val uiState: StateFlow<ProfileState>
        get() = state.asStateFlow()

    init {
        collectProfileMenu()
        observeAuthentication()
    }

    private fun observeAuthentication() {
        viewModelScope.launch(Dispatchers.IO) {
            authenticationService.getAuthStateFlow().collect { authState ->
                state.update {
                    it.copy(
                        userInfo = UserInfo(authState?.name, authState?.email, authState?.isLoggedIn ?: false)
                    )
                }
            }
        }
    }

    fun collectProfileMenu() {
        profileMenuRepository.profileMenuFlow()
            .onStart {
                state.update {
                    it.copy(profileMenuData = MenuState.Loading)
                }
            }
            .onEach { data ->
                state.update {
                    it.copy(profileMenuData = MenuState.Success(data.sections))
                }
            }
            .catch { error ->
                state.update {
                    it.copy(profileMenuData = MenuState.Error(ErrorMapper.toErrorType(error)))
                }
            }
            .launchIn(viewModelScope)
    }
}
