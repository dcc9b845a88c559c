/*
 * Keeps the main menu's login flag and player name in a StateFlow. Both are rewritten from
 * FirebaseAuth's current user whenever Firebase reports an auth change or the repository's
 * profileChanged flow emits. The listener is added in init and removed in onCleared. logout only
 * delegates to the repository.
 */
package com.gartedor.battleship.ui.screen.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.gartedor.battleship.auth.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * The [MainMenuViewModel] is responsible for managing UI-specific state
 * related to the main menu screen.
 *
 * It observes Firebase authentication state directly for real-time updates
 */
class MainMenuViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val auth: FirebaseAuth
) : ViewModel() {

	private val _uiState = MutableStateFlow(MainMenuUiState())
	val uiState: StateFlow<MainMenuUiState> = _uiState.asStateFlow()

	private val authListener = FirebaseAuth.AuthStateListener { firebaseAuth ->
		val user = firebaseAuth.currentUser
		_uiState.update { currentState ->
			currentState.copy(
				isLoggedIn = user != null,
				playerName = user?.displayName
			)
		}
	}

	init {
		auth.addAuthStateListener(authListener)
		// Profile changes are picked up here by re-reading currentUser. This collection runs in
		// viewModelScope, so it stops when the ViewModel is cleared.
		authRepository.profileChanged
			.onEach { refreshUserSnapshot() }
			.launchIn(viewModelScope)
	}

	private fun refreshUserSnapshot() {
		val user = auth.currentUser
		_uiState.update { currentState ->
			currentState.copy(
				isLoggedIn = user != null,
				playerName = user?.displayName
			)
		}
	}

	override fun onCleared() {
		super.onCleared()
		// Removal needs the same listener instance. Otherwise FirebaseAuth keeps a reference to
		// this cleared ViewModel.
		auth.removeAuthStateListener(authListener)
	}

	fun logout() {
		authRepository.logout()
	}

}
