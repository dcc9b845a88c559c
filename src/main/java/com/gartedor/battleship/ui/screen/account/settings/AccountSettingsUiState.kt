/*
 * Holds one immutable snapshot of the account settings form: the chosen action, each typed field,
 * a loading flag, and feedback as a string resource with format arguments or as raw error text.
 */
package com.gartedor.battleship.ui.screen.account.settings

data class AccountSettingsUiState(
    val selectedAction: AccountAction = AccountAction.DISPLAY_NAME,
    val newDisplayName: String = "",
    val newEmail: String = "",
    val currentPassword: String = "",
    val newPassword: String = "",
    val repeatNewPassword: String = "",

    val isLoading: Boolean = false,

    val errorRes: Int? = null,
    val errorArgs: List<Any> = emptyList(),
    val errorMessage: String? = null,
    val successRes: Int? = null,
    val successArgs: List<Any> = emptyList(),

    val isDirty: Boolean = false
)
