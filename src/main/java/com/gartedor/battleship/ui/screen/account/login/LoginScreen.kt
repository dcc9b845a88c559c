/*
 * Draws the sign-in form over the game background and holds no state of its own. It collects
 * LoginViewModel's uiState, shows email, password, error and loading from it, and sends every edit
 * back through onEmailChange and onPasswordChange. A field therefore shows only what the view
 * model holds. The login button passes onLoginSuccess to viewModel.login, which calls it once the
 * sign-in completes. onNavigateToRegister and onBack only report taps, so navigation is left to
 * the caller.
 */
package com.gartedor.battleship.ui.screen.account.login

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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.gartedor.battleship.R
import com.gartedor.battleship.ui.common.AppTopBar
import com.gartedor.battleship.ui.common.GameBackground

@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    onNavigateToRegister: () -> Unit,
    onBack: () -> Unit,
    viewModel: LoginViewModel
) {
    // collectAsState starts from the flow's current value and recomposes the screen whenever a new
    // LoginUiState is emitted.
    val uiState by viewModel.uiState.collectAsState()

    GameBackground {
        // The transparent container lets GameBackground show through the Scaffold. AppTopBar
        // receives the login string resource, true and onBack.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { AppTopBar(R.string.login, true, onBack) },
            containerColor = Color.Transparent
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.TopStart
            ) {
                // Modifier order matters here. Padding comes before verticalScroll, so the 20dp
                // margin stays outside the scrolling area. imePadding consumes the keyboard inset
                // first, so the later safeDrawing padding does not add it a second time.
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
                    // Elevated card in the surface colour that holds the whole form, with 24dp
                    // corners.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(24.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surface
                        ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
                    ) {
                        // spacedBy puts 14dp between children, so the optional error line adds
                        // only its own height plus one gap when it appears.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(20.dp),
                            verticalArrangement = Arrangement.spacedBy(14.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The field shows uiState.email, so a keystroke appears only after
                            // onEmailChange has copied it into the state.
                            OutlinedTextField(
                                value = uiState.email,
                                onValueChange = viewModel::onEmailChange,
                                modifier = Modifier.fillMaxWidth(),
                                label = { Text(stringResource(R.string.email)) },
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                                singleLine = true
                            )

                            // PasswordVisualTransformation masks only what is drawn.
                            // uiState.password keeps the plain text that login sends.
                            OutlinedTextField(
                                value = uiState.password,
                                onValueChange = viewModel::onPasswordChange,
                                modifier = Modifier.fillMaxWidth(),
                                label = { Text(stringResource(R.string.password)) },
                                visualTransformation = PasswordVisualTransformation(),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                                singleLine = true
                            )

                            // Null means no error is shown
                            uiState.errorRes?.let { res ->
                                Text(
                                    text = stringResource(res),
                                    color = MaterialTheme.colorScheme.error,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }

                            // The button is disabled while isLoading is true, and onLoginSuccess
                            // is passed along to be called only after a successful sign-in.
                            ElevatedButton(
                                onClick = { viewModel.login(onLoginSuccess) },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(52.dp),
                                enabled = !uiState.isLoading,
                                shape = RoundedCornerShape(16.dp)
                            ) {
                                // The label shows the loading string while the request runs and
                                // switches back to login when isLoading clears, on success or
                                // failure.
                                Text(
                                    stringResource(
                                        if (uiState.isLoading) R.string.loading
                                        else R.string.login
                                    )
                                )
                            }

                            // The tap is only reported; the caller decides how to open
                            // registration.
                            TextButton(onClick = onNavigateToRegister) {
                                Text(stringResource(R.string.no_account_register))
                            }
                        }
                    }
                }
            }
        }
    }
}
