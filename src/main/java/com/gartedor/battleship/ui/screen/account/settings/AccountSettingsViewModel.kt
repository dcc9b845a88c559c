/*
 * Backs an account settings form: it keeps every field and outcome in one StateFlow and runs
 * display-name, email, password and account-deletion changes against Firebase Auth and Firestore.
 * Each save method first checks the signed-in user and the input on the calling thread. It then
 * sets the loading flag, launches a coroutine in viewModelScope, reports the result as a string
 * resource id, and clears loading in finally. The email, password and delete operations
 * reauthenticate with the current email and password before changing anything. Error and success
 * messages exclude each other, so setting one clears the other.
 */
package com.gartedor.battleship.ui.screen.account.settings

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.gartedor.battleship.R
import com.gartedor.battleship.auth.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * FirebaseAuth supplies the current user, Firestore holds the users/{uid} document, and
 * AuthRepository is told when the profile changes.
 */
@HiltViewModel
class AccountSettingsViewModel @Inject constructor(
    private val auth: FirebaseAuth,
    private val db: FirebaseFirestore,
    private val authRepository: AuthRepository,
) : ViewModel() {

    /**
     * All writes go through update, which applies each lambda atomically, so the synchronous
     * handlers and the coroutines cannot overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(AccountSettingsUiState())
    val uiState: StateFlow<AccountSettingsUiState> = _uiState.asStateFlow()

    /**
     * Switching actions clears the three password fields and both messages, but keeps
     * newDisplayName, newEmail, isDirty and isLoading. For example, a typed current password for
     * the email change is gone after switching to the password form.
     */
    fun onActionSelected(action: AccountAction) {
        _uiState.update {
            it.copy(
                selectedAction = action,
                currentPassword = "",
                newPassword = "",
                repeatNewPassword = "",
                errorRes = null,
                errorArgs = emptyList(),
                errorMessage = null,
                successRes = null,
                successArgs = emptyList(),
            )
        }
    }

    /**
     * Every change handler sets isDirty to true, and nothing in this class sets it back to false.
     */
    fun onNewDisplayNameChange(value: String) {
        _uiState.update { it.copy(newDisplayName = value, isDirty = true) }
    }

    fun onNewEmailChange(value: String) {
        _uiState.update { it.copy(newEmail = value, isDirty = true) }
    }

    fun onCurrentPasswordChange(value: String) {
        _uiState.update { it.copy(currentPassword = value, isDirty = true) }
    }

    fun onNewPasswordChange(value: String) {
        _uiState.update { it.copy(newPassword = value, isDirty = true) }
    }

    fun onRepeatNewPasswordChange(value: String) {
        _uiState.update { it.copy(repeatNewPassword = value, isDirty = true) }
    }

    fun saveDisplayName() {
        val state = _uiState.value
        // return setErrorRes(...) compiles because setErrorRes returns Unit, which matches this
        // function's return type.
        val user = auth.currentUser ?: return setErrorRes(R.string.error_not_logged_in)

        // Only the trimmed name is validated and saved, so "  Ann  " is stored as "Ann" and a name
        // of only spaces is rejected.
        val newName = state.newDisplayName.trim()
        if (newName.isBlank()) {
            setErrorRes(R.string.error_display_name_empty)
            return
        }

        // Loading is set before the launch so the UI sees it at once, and finally resets it on
        // success and on failure.
        setLoading(true)
        viewModelScope.launch {
            try {
                // Auth profile
                user.updateProfile(
                    UserProfileChangeRequest.Builder()
                        .setDisplayName(newName)
                        .build()
                ).await()
                // Reloading refreshes the cached FirebaseUser, so later reads of currentUser
                // return the new display name.
                user.reload().await()

                // Firestore: users/{uid}.name
                db.collection("users")
                    .document(user.uid)
                    .update("name", newName)
                    .await()

                // This runs only after both the Auth profile and the Firestore document were
                // written, because any exception above jumps to the catch.
                authRepository.notifyProfileChanged()
                setSuccessRes(R.string.success_display_name_updated)
            } catch (e: Exception) {
                setFirebaseError(e, R.string.error_display_name_update_failed)
            } finally {
                setLoading(false)
            }
        }
    }

    fun saveEmail() {
        val state = _uiState.value
        val user = auth.currentUser ?: return setErrorRes(R.string.error_not_logged_in)
        // Reauthentication needs the account's email, so a user without one stops here before any
        // network call.
        val currentEmail = user.email ?: return setErrorRes(R.string.error_missing_current_email)

        val newEmail = state.newEmail.trim()
        if (newEmail.isBlank()) {
            setErrorRes(R.string.error_new_email_empty)
            return
        }
        // The password is checked and sent as typed, without trimming, unlike the new email.
        if (state.currentPassword.isBlank()) {
            setErrorRes(R.string.error_current_password_required)
            return
        }

        setLoading(true)
        viewModelScope.launch {
            try {
                // The state snapshot read at the start is used here, so edits made after the call
                // began do not change the credential.
                val credential = EmailAuthProvider.getCredential(currentEmail, state.currentPassword)
                user.reauthenticate(credential).await()
                // verifyBeforeUpdateEmail sends a link to the new address, and the email changes
                // only once that link is opened, which is why the success message takes newEmail
                // as its format argument.
                user.verifyBeforeUpdateEmail(newEmail).await()
                setSuccessRes(R.string.success_verification_email_sent, newEmail)
            } catch (e: Exception) {
                setFirebaseError(e, R.string.error_email_change_failed)
            } finally {
                setLoading(false)
            }
        }
    }

    fun savePassword() {
        val state = _uiState.value
        val user = auth.currentUser ?: return setErrorRes(R.string.error_not_logged_in)
        val email = user.email ?: return setErrorRes(R.string.error_missing_current_email)

        val current = state.currentPassword
        val new = state.newPassword
        val repeat = state.repeatNewPassword

        if (current.isBlank()) {
            setErrorRes(R.string.error_current_password_required)
            return
        }
        if (new.isBlank()) {
            setErrorRes(R.string.error_new_password_empty)
            return
        }
        // The checks run in order: blank current, blank new, mismatch, then length. "abc" with
        // repeat "abd" gives the mismatch error, and "abc" twice gives the minimum-length error
        // with 6 as its argument.
        if (new != repeat) {
            setErrorRes(R.string.error_new_passwords_do_not_match)
            return
        }
        if (new.length < 6) {
            setErrorRes(R.string.error_password_min_length, 6)
            return
        }

        setLoading(true)
        viewModelScope.launch {
            try {
                val credential = EmailAuthProvider.getCredential(email, current)
                user.reauthenticate(credential).await()
                user.updatePassword(new).await()

                setSuccessRes(R.string.success_password_updated)
                // Password fields are cleared only after success, so after a failure the user can
                // correct the input and retry.
                _uiState.update { it.copy(currentPassword = "", newPassword = "", repeatNewPassword = "") }
            } catch (e: Exception) {
                setFirebaseError(e, R.string.error_password_update_failed)
            } finally {
                setLoading(false)
            }
        }
    }

    fun deleteAccount() {
        val state = _uiState.value
        val user = auth.currentUser ?: return setErrorRes(R.string.error_not_logged_in)
        val email = user.email ?: return setErrorRes(R.string.error_missing_current_email)

        if (state.currentPassword.isBlank()) {
            setErrorRes(R.string.error_current_password_required)
            return
        }

        setLoading(true)
        viewModelScope.launch {
            try {
                val credential = EmailAuthProvider.getCredential(email, state.currentPassword)
                // Reauthenticating right before the deletes satisfies Firebase's recent-login
                // requirement for user.delete.
                user.reauthenticate(credential).await()

                val uid = user.uid
                // The Firestore document is deleted before the Auth account. If user.delete then
                // fails, the document is already gone while the account remains.
                db.collection("users").document(uid).delete().await()
                user.delete().await()

                setSuccessRes(R.string.success_account_deleted)
            } catch (e: Exception) {
                setFirebaseError(e, R.string.error_account_delete_failed)
            } finally {
                setLoading(false)
            }
        }
    }

    private fun setLoading(value: Boolean) {
        _uiState.update { it.copy(isLoading = value) }
    }

    /**
     * The vararg array becomes a list that the UI can pass as format arguments. A free-text
     * errorMessage is always cleared so that it cannot be shown with the resource.
     */
    private fun setErrorRes(@StringRes resId: Int, vararg args: Any) {
        _uiState.update {
            it.copy(
                errorRes = resId,
                errorArgs = args.toList(),
                errorMessage = null,
                successRes = null,
                successArgs = emptyList(),
            )
        }
    }

    /**
     * Mirrors setErrorRes: all error fields are cleared so only the success message is shown.
     */
    private fun setSuccessRes(@StringRes resId: Int, vararg args: Any) {
        _uiState.update {
            it.copy(
                errorRes = null,
                errorArgs = emptyList(),
                errorMessage = null,
                successRes = resId,
                successArgs = args.toList(),
            )
        }
    }

    /**
     * A null mapping means the exception is unknown, so the operation-specific fallback is shown.
     * No format arguments are ever passed on this path.
     */
    private fun setFirebaseError(e: Throwable, @StringRes fallbackRes: Int) {
        setErrorRes(firebaseErrorToStringRes(e) ?: fallbackRes)
    }

    companion object {
    /**
     * Branches are tried top to bottom, so the specific Auth subclasses, including the
     * weak-password one that extends invalid credentials, must stay above the general
     * FirebaseAuthException branch. For example, a plain FirebaseAuthException with
     * "ERROR_INVALID_EMAIL" reaches only the errorCode lookup.
     */
    @StringRes
    internal fun firebaseErrorToStringRes(e: Throwable): Int? = when (e) {
        // --- Firestore ---
        is FirebaseFirestoreException -> when (e.code) {
            FirebaseFirestoreException.Code.PERMISSION_DENIED -> R.string.fb_err_permission_denied
            FirebaseFirestoreException.Code.UNAUTHENTICATED -> R.string.fb_err_unauthenticated
            FirebaseFirestoreException.Code.UNAVAILABLE -> R.string.fb_err_unavailable
            FirebaseFirestoreException.Code.DEADLINE_EXCEEDED -> R.string.fb_err_deadline_exceeded
            // Other Firestore codes return null, which makes the caller use its fallback resource.
            FirebaseFirestoreException.Code.NOT_FOUND -> R.string.fb_err_not_found
            else -> null
        }

        // --- Auth: common ---
        is FirebaseNetworkException -> R.string.fb_err_network
        is FirebaseTooManyRequestsException -> R.string.fb_err_too_many_requests
        is FirebaseAuthWeakPasswordException -> R.string.fb_err_weak_password
        is FirebaseAuthRecentLoginRequiredException -> R.string.fb_err_recent_login_required
        is FirebaseAuthInvalidCredentialsException -> R.string.fb_err_invalid_credentials

        // --- Auth: user state exceptions (subtypes) ---
        is FirebaseAuthInvalidUserException -> {
            // An unrecognized code for this type still gets the generic invalid-user resource, so
            // this branch never returns null.
            when (e.errorCode) {
                "ERROR_USER_DISABLED" -> R.string.fb_err_user_disabled
                "ERROR_USER_NOT_FOUND" -> R.string.fb_err_user_not_found
                else -> R.string.fb_err_invalid_user
            }
        }
        is FirebaseAuthUserCollisionException -> R.string.fb_err_email_already_in_use

        // --- Fallback by errorCode for remaining FirebaseAuthException types ---
        is FirebaseAuthException -> when (e.errorCode) {
            // network / availability
            "ERROR_NETWORK_REQUEST_FAILED" -> R.string.fb_err_network

            // auth core
            "ERROR_WRONG_PASSWORD" -> R.string.fb_err_wrong_password
            "ERROR_REQUIRES_RECENT_LOGIN" -> R.string.fb_err_recent_login_required
            "ERROR_EMAIL_ALREADY_IN_USE" -> R.string.fb_err_email_already_in_use

            // rate limit
            "ERROR_TOO_MANY_REQUESTS" -> R.string.fb_err_too_many_requests

            // other common
            "ERROR_INVALID_EMAIL" -> R.string.fb_err_invalid_email
            else -> null
        }

        // --- General fallback ---
        is FirebaseException -> null

        else -> null
    }
    }
}
