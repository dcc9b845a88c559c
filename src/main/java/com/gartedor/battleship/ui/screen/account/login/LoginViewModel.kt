/*
 * Keeps the login form in a single LoginUiState and runs the sign-in. The field handlers copy the
 * state. login takes a snapshot, returns early while loading or on blank input, sets isLoading and
 * clears the old error. It then calls AuthRepository.login in viewModelScope and either invokes
 * the success callback or stores a string resource mapped from the exception.
 */
package com.gartedor.battleship.ui.screen.account.login

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartedor.battleship.R
import com.gartedor.battleship.auth.AuthRepository
import com.gartedor.battleship.ui.screen.account.settings.AccountSettingsViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A null errorRes means no error is shown.
 */
data class LoginUiState(
    val email: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    @StringRes val errorRes: Int? = null
)

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    fun onEmailChange(value: String) {
        _uiState.update { it.copy(email = value) }
    }

    fun onPasswordChange(value: String) {
        _uiState.update { it.copy(password = value) }
    }

    fun login(onSuccess: () -> Unit) {
        // The snapshot is what gets sent, so edits made while the request runs do not change it.
        val state = _uiState.value
        // Blank fields are not sent, and a second tap while loading is ignored.
        if (state.isLoading || state.email.isBlank() || state.password.isBlank()) return

        _uiState.update { it.copy(isLoading = true, errorRes = null) }
        viewModelScope.launch {
            try {
                authRepository.login(state.email.trim(), state.password)
                _uiState.update { it.copy(isLoading = false) }
                // isLoading is cleared before the callback, so the screen is already re-enabled
                // when onSuccess navigates away.
                onSuccess()
            } catch (e: Exception) {
                // An exception that firebaseErrorToStringRes cannot map falls back to the generic
                // string, so errorRes is always set on this path.
                val resId = AccountSettingsViewModel.firebaseErrorToStringRes(e)
                    ?: R.string.something_went_wrong
                _uiState.update { it.copy(isLoading = false, errorRes = resId) }
            }
        }
    }
}
