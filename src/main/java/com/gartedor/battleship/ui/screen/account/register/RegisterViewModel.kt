/*
 * Holds the registration form and turns a tap on register into one account-creation call. Each
 * field edit copies the single RegisterUiState. register validates in a fixed order, marks
 * loading, calls AuthRepository.register from viewModelScope, and then either invokes the callback
 * or maps the exception to a string resource. setError writes errorRes and errorArgs together, so
 * args never outlive the resource they belong to.
 */
package com.gartedor.battleship.ui.screen.account.register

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
 * The error is a string resource id plus format args; a null errorRes means no error is shown.
 */
data class RegisterUiState(
    val username: String = "",
    val email: String = "",
    val password: String = "",
    val repeatPassword: String = "",
    val isLoading: Boolean = false,
    @StringRes val errorRes: Int? = null,
    val errorArgs: List<Any> = emptyList()
)

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(RegisterUiState())
    val uiState: StateFlow<RegisterUiState> = _uiState.asStateFlow()

    fun onUsernameChange(value: String) {
        _uiState.update { it.copy(username = value) }
    }

    fun onEmailChange(value: String) {
        _uiState.update { it.copy(email = value) }
    }

    fun onPasswordChange(value: String) {
        _uiState.update { it.copy(password = value) }
    }

    fun onRepeatPasswordChange(value: String) {
        _uiState.update { it.copy(repeatPassword = value) }
    }

    fun register(onSuccess: () -> Unit) {
        val state = _uiState.value
        // Returns before validation, so a second tap cannot start another request while one is
        // running.
        if (state.isLoading) return

        // Checks run in order and the first failure wins.
        if (state.username.isBlank()) {
            setError(R.string.error_display_name_empty)
            return
        }
        // Checked before length. "abc" against "abd" reports the mismatch, while "abc" typed twice
        // reaches the length check and fails with 6 as its arg.
        if (state.password != state.repeatPassword) {
            setError(R.string.error_new_passwords_do_not_match)
            return
        }
        if (state.password.length < 6) {
            setError(R.string.error_password_min_length, 6)
            return
        }

        // Both error fields are cleared together with setting isLoading, so the old message
        // disappears while the request runs.
        _uiState.update { it.copy(isLoading = true, errorRes = null, errorArgs = emptyList()) }
        viewModelScope.launch {
            try {
                // Only the username and email are trimmed; the password is sent exactly as it was
                // checked.
                authRepository.register(state.username.trim(), state.email.trim(), state.password)
                _uiState.update { it.copy(isLoading = false) }
                onSuccess()
            } catch (e: Exception) {
                val resId = AccountSettingsViewModel.firebaseErrorToStringRes(e)
                    ?: R.string.something_went_wrong
                // These are two separate updates, so a collector may briefly see loading off with
                // no error before setError lands.
                _uiState.update { it.copy(isLoading = false) }
                setError(resId)
            }
        }
    }

    /**
     * The vararg lets callers pass format args inline. With none, errorArgs becomes empty, which
     * clears args left by an earlier error.
     */
    private fun setError(@StringRes resId: Int, vararg args: Any) {
        _uiState.update { it.copy(errorRes = resId, errorArgs = args.toList()) }
    }
}
