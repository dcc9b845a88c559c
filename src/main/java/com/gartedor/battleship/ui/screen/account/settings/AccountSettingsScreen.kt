/*
 * Draws account management as a single card. A set of action buttons picks which form is shown,
 * and only that form's fields and save button appear below the divider. All values come from the
 * collected uiState. Every edit or save goes through a callback taken as ::invoke from a small
 * class built around the view model. Every action and save button is disabled while isLoading is
 * true. The bottom line shows an error, either from a resource with args or from a raw message,
 * and otherwise a success resource with its own args.
 */
package com.gartedor.battleship.ui.screen.account.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.gartedor.battleship.R
import com.gartedor.battleship.ui.common.AppTopBar
import com.gartedor.battleship.ui.common.GameBackground

@Composable
fun AccountSettingsScreen(viewModel: AccountSettingsViewModel, onBack: () -> Unit) {
    // collectAsState recomposes the card on each new state, so the selected action, field values
    // and messages all follow the view model.
    val uiState by viewModel.uiState.collectAsState()

    // The bound view model methods are built once per view model, so recompositions pass the same
    // lambda instances.
    val onActionSelected = remember(viewModel) { ActionSelected(viewModel)::invoke }
    val onNewDisplayNameChange = remember(viewModel) { NewDisplayNameChange(viewModel)::invoke }
    val onNewEmailChange = remember(viewModel) { NewEmailChange(viewModel)::invoke }
    val onEmailCurrentPasswordChange = remember(viewModel) { EmailCurrentPasswordChange(viewModel)::invoke }
    val onPasswordCurrentPasswordChange = remember(viewModel) { PasswordCurrentPasswordChange(viewModel)::invoke }
    val onDeleteCurrentPasswordChange = remember(viewModel) { DeleteCurrentPasswordChange(viewModel)::invoke }
    val onNewPasswordChange = remember(viewModel) { NewPasswordChange(viewModel)::invoke }
    val onRepeatNewPasswordChange = remember(viewModel) { RepeatNewPasswordChange(viewModel)::invoke }
    val onSaveDisplayName = remember(viewModel) { SaveDisplayName(viewModel)::invoke }
    val onSaveEmail = remember(viewModel) { SaveEmail(viewModel)::invoke }
    val onSavePassword = remember(viewModel) { SavePassword(viewModel)::invoke }
    val onDeleteAccount = remember(viewModel) { DeleteAccount(viewModel)::invoke }

    // GameBackground stays behind the Scaffold because the container colour below is transparent.
    GameBackground {
        // AppTopBar receives the account settings string resource, true and onBack; no other
        // control here leaves the screen.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { AppTopBar(R.string.account_settings, true, onBack) },
            containerColor = Color.Transparent
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.TopStart
            ) {
                // Padding is outside the scroll, and imePadding consumes the keyboard inset before
                // the safeDrawing padding, so the longest form can still scroll above the
                // keyboard.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(20.dp)
                        .verticalScroll(rememberScrollState())
                        .imePadding()
                        .windowInsetsPadding(WindowInsets.safeDrawing),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Elevated surface card with 24dp corners that holds the heading, action
                    // buttons, form and message.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(24.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surface
                        ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
                    ) {
                        // 14dp between children, so a form with three password fields makes the
                        // card much taller than the display name form.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(20.dp),
                            verticalArrangement = Arrangement.spacedBy(14.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(R.string.manage_your_captain),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.ExtraBold)
                            )

                            // The onSurface colour at 75% alpha dims this prompt against the bold
                            // heading.
                            Text(
                                text = stringResource(R.string.what_do_you_want_to_do),
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium
                            )

                            // The selected action is a filled button, the others are outlined
                            AccountAction.entries.forEach { action ->
                                val isSelected = uiState.selectedAction == action
                                // semantics selected tells accessibility services which action is
                                // active, because the filled or outlined difference is only
                                // visual.
                                val buttonModifier = Modifier
                                    .fillMaxWidth()
                                    .semantics { selected = isSelected }
                                // Both branches share onClick, modifier and enabled; only the
                                // button style differs.
                                if (isSelected) {
                                    Button(
                                        onClick = { onActionSelected(action) },
                                        modifier = buttonModifier,
                                        enabled = !uiState.isLoading
                                    ) {
                                        Text(stringResource(action.labelRes))
                                    }
                                } else {
                                    OutlinedButton(
                                        onClick = { onActionSelected(action) },
                                        modifier = buttonModifier,
                                        enabled = !uiState.isLoading
                                    ) {
                                        Text(stringResource(action.labelRes))
                                    }
                                }
                            }

                            // Separates the action choice from the form of the chosen action.
                            HorizontalDivider()

                            // Only the selected action's form is composed. Switching action
                            // removes the other forms' fields from the screen, while their values
                            // stay in uiState.
                            when (uiState.selectedAction) {
                                AccountAction.DISPLAY_NAME -> {
                                    OutlinedTextField(
                                        value = uiState.newDisplayName,
                                        onValueChange = onNewDisplayNameChange,
                                        modifier = Modifier.fillMaxWidth(),
                                        label = { Text(stringResource(R.string.new_display_name)) },
                                        singleLine = true
                                    )
                                    SectionButton(R.string.save_display_name, !uiState.isLoading, onSaveDisplayName)
                                }

                                AccountAction.EMAIL -> {
                                    OutlinedTextField(
                                        value = uiState.newEmail,
                                        onValueChange = onNewEmailChange,
                                        modifier = Modifier.fillMaxWidth(),
                                        label = { Text(stringResource(R.string.new_email)) },
                                        singleLine = true
                                    )
                                    // The email, password and delete forms all bind the same
                                    // uiState.currentPassword through different callbacks, so a
                                    // password typed in one form shows in another unless the view
                                    // model clears it.
                                    PasswordField(uiState.currentPassword, onEmailCurrentPasswordChange, R.string.current_password)
                                    // The onSurface colour at 70% alpha keeps this note quieter
                                    // than the fields around it.
                                    Text(
                                        text = stringResource(R.string.email_change_note),
                                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.70f),
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                    SectionButton(R.string.send_verification_to_new_email, !uiState.isLoading, onSaveEmail)
                                }

                                AccountAction.PASSWORD -> {
                                    PasswordField(uiState.currentPassword, onPasswordCurrentPasswordChange, R.string.current_password)
                                    // The new and repeated passwords sit in separate state fields;
                                    // this screen does not compare them.
                                    PasswordField(uiState.newPassword, onNewPasswordChange, R.string.new_password)
                                    PasswordField(uiState.repeatNewPassword, onRepeatNewPasswordChange, R.string.repeat_new_password)
                                    SectionButton(R.string.save_password, !uiState.isLoading, onSavePassword)
                                }

                                AccountAction.DELETE -> {
                                    // The error colour marks the delete form as destructive before
                                    // any field is filled.
                                    Text(
                                        text = stringResource(R.string.permanently_remove_account),
                                        color = MaterialTheme.colorScheme.error,
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                    PasswordField(uiState.currentPassword, onDeleteCurrentPasswordChange, R.string.current_password)
                                    SectionButton(R.string.delete_account, !uiState.isLoading, onDeleteAccount)
                                }
                            }

                            // An error wins over success; the view model never sets both
                            val errorRes = uiState.errorRes
                            val successRes = uiState.successRes
                            // Without a resource, errorText falls back to errorMessage, a plain
                            // string used as it is. If both are null, the success branch may show.
                            val errorText = when {
                                errorRes != null -> stringResource(errorRes, *uiState.errorArgs.toTypedArray())
                                else -> uiState.errorMessage
                            }
                            if (errorText != null) {
                                Text(
                                    text = errorText,
                                    color = MaterialTheme.colorScheme.error,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            } else if (successRes != null) {
                                // The success line uses the primary colour and successArgs, which
                                // are kept apart from errorArgs.
                                Text(
                                    text = stringResource(successRes, *uiState.successArgs.toTypedArray()),
                                    color = MaterialTheme.colorScheme.primary,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shared masked field for the current, new and repeated passwords. It sets no password keyboard
 * type, so masking comes only from the visual transformation.
 */
@Composable
private fun PasswordField(value: String, onValueChange: (String) -> Unit, labelRes: Int) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(labelRes)) },
        visualTransformation = PasswordVisualTransformation(),
        singleLine = true
    )
}

/**
 * Shared save button with a 52dp height and 16dp corners. Every caller passes !uiState.isLoading
 * as enabled, so all saves are locked during a request.
 */
@Composable
private fun SectionButton(labelRes: Int, enabled: Boolean, onClick: () -> Unit) {
    ElevatedButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp),
        enabled = enabled,
        shape = RoundedCornerShape(16.dp)
    ) {
        Text(stringResource(labelRes))
    }
}
