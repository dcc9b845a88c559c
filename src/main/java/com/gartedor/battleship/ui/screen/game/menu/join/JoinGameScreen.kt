/*
 * Shows a screen where a signed-in player joins an existing game by typing a six-character code.
 * The typed code, the current error and a loading flag are kept in remembered Compose state, and
 * the join button is enabled only when all three allow it. On click, the screen reads the
 * Firestore "games" document named by the code. If the game is missing or already has a "player2",
 * it shows an error. Otherwise it writes this user's uid as "player2", sets "status" to "ready"
 * and passes the code to onJoinSuccess. Each listener path clears the loading flag, and editing
 * the field clears any shown error.
 */
package com.gartedor.battleship.ui.screen.game.menu.join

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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.firestore
import com.gartedor.battleship.R
import com.gartedor.battleship.ui.common.AppTopBar
import com.gartedor.battleship.ui.common.GameBackground

/**
 * Screen entry point: onJoinSuccess receives the joined game's code once the update succeeds, and
 * onBack is wired only to the top bar's back arrow.
 */
@Composable
fun JoinGameScreen(
    onJoinSuccess: (String) -> Unit,
    onBack: () -> Unit
) {
    // Only onValueChange writes this after the initial empty value, so it always holds at most six
    // upper-case characters without spaces; for example, typing "ab 12cd9" becomes "AB 12CD9",
    // then "AB12CD9", then "AB12CD".
    var codeInput by remember { mutableStateOf("") }
    // String resource id of the message to show under the field, or null for no error; a non-null
    // value also marks the field as in error.
    var errorResId by remember { mutableStateOf<Int?>(null) }
    // True from a join click until the Firestore read or update reports back; it disables the
    // button and switches its label to the loading text.
    var isLoading by remember { mutableStateOf(false) }

    // Both handles are read again on every recomposition; uid is null when no user is signed in,
    // which blocks joining.
    val db = Firebase.firestore
    val uid = FirebaseAuth.getInstance().uid

    // Needs exactly six characters, so "AB12C" keeps the button disabled; it is recomputed
    // whenever codeInput, isLoading or the sign-in state changes the recomposition.
    val canJoin = !isLoading && codeInput.length == 6 && uid != null

    // The Scaffold uses a transparent container so the background drawn by GameBackground shows
    // through.
    GameBackground {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                AppTopBar(
                    titleRes = R.string.join_game,
                    showBack = true,
                    onBackClick = onBack
                )
            },
            containerColor = Color.Transparent
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.TopStart
            ) {
                // Scrolls and pads for the keyboard and safe drawing insets, so the field and
                // button stay reachable while the soft keyboard is open.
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
                    // Elevated rounded card holding the title, hint, code field, join button and
                    // sign-in notice.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(24.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surface
                        ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(20.dp),
                            verticalArrangement = Arrangement.spacedBy(14.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(R.string.join_game),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.ExtraBold)
                            )

                            Text(
                                text = stringResource(R.string.pin_code),
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium
                            )

                            HorizontalDivider()

                            // Any edit both normalises the text and clears a previous error, so a
                            // stale "does not exist" message disappears as soon as the user
                            // retypes.
                            OutlinedTextField(
                                value = codeInput,
                                onValueChange = {
                                    // Normalize the code: upper case, no spaces, at most 6 characters
                                    codeInput = it.uppercase()
                                        .replace(" ", "")
                                        .take(6)
                                    errorResId = null
                                },
                                modifier = Modifier.fillMaxWidth(),
                                label = { Text(stringResource(R.string.pin_code)) },
                                leadingIcon = { Icon(Icons.Default.Lock, contentDescription = null) },
                                supportingText = {
                                    if (errorResId != null) {
                                        // Shown in place of the length counter while an error is
                                        // set; the id is resolved to text with stringResource.
                                        Text(
                                            text = stringResource(errorResId!!),
                                            color = MaterialTheme.colorScheme.error
                                        )
                                    } else {
                                        // Length counter when there is no error, for example "4/6"
                                        // after four characters.
                                        Text(
                                            text = "${codeInput.length}/6",
                                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f)
                                        )
                                    }
                                },
                                isError = errorResId != null,
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Characters,
                                    keyboardType = KeyboardType.Ascii,
                                    imeAction = ImeAction.Done
                                ),
                                singleLine = true
                            )

                            Spacer(Modifier.height(4.dp))

                            // Disabled while a request runs, so a second click cannot start a
                            // parallel join.
                            ElevatedButton(
                                enabled = canJoin,
                                onClick = {
                                    if (!canJoin) return@ElevatedButton
                                    isLoading = true
                                    errorResId = null
                                    // Edits while the request runs do not change the code it joins
                                    val code = codeInput

                                    db.collection("games").document(code)
                                        .get()
                                        .addOnSuccessListener { doc ->
                                            if (!doc.exists()) {
                                                // No document under this code means no such game;
                                                // loading ends so the user can edit and retry.
                                                errorResId = R.string.does_not_exist
                                                isLoading = false
                                                return@addOnSuccessListener
                                            }
                                            // A non-null "player2" string means the second seat is
                                            // already taken, so nothing is written.
                                            if (doc.getString("player2") != null) {
                                                errorResId = R.string.full_game
                                                isLoading = false
                                                return@addOnSuccessListener
                                            }
                                            // Take the free second seat and mark the game ready
                                            db.collection("games").document(code)
                                                .update(
                                                    mapOf(
                                                        "player2" to uid,
                                                        "status" to "ready"
                                                    )
                                                )
                                                .addOnSuccessListener {
                                                    // Loading is cleared before handing the code on, so
                                                    // the button is usable again if this screen stays
                                                    // composed.
                                                    isLoading = false
                                                    onJoinSuccess(code)
                                                }
                                                .addOnFailureListener {
                                                    // A failed update leaves the document as it was read
                                                    // and shows the generic error.
                                                    errorResId = R.string.something_went_wrong
                                                    isLoading = false
                                                }
                                        }
                                        .addOnFailureListener {
                                            // A failed read, for example a network error, shows
                                            // the same generic error as a failed update.
                                            errorResId = R.string.something_went_wrong
                                            isLoading = false
                                        }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(52.dp),
                                shape = RoundedCornerShape(16.dp)
                            ) {
                                // Decorative icon; the Text next to it carries the button's
                                // meaning for accessibility.
                                Icon(Icons.Default.PlayArrow, contentDescription = null)

                                // While a request is in flight the label reads as loading;
                                // otherwise it repeats the join title.
                                Text(
                                    text = if (isLoading) stringResource(R.string.loading)
                                    else stringResource(R.string.join_game),
                                    modifier = Modifier.padding(start = 10.dp),
                                    style = MaterialTheme.typography.titleMedium.copy(
                                        fontWeight = FontWeight.Bold, hyphens = Hyphens.Auto
                                    )
                                )
                            }

                            // Shown only when there is no signed-in user, to explain why the join
                            // button stays disabled even with six characters entered.
                            if (uid == null) {
                                Text(
                                    text = stringResource(R.string.login_required_to_start_a_new_game),
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.70f),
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
