/*
 * Every create call returns a new LoginViewModel over the given AuthRepository, cast to T,
 * whatever modelClass is requested.
 */
package auth.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drasalor.auth.authentication.AuthRepository
import com.drasalor.auth.authentication.LoginViewModel

class AuthViewModelFactory(private val authTokenManager: AuthRepository):
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LoginViewModel(authTokenManager) as T
    }

}
