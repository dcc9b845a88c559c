/*
 * Exercises registration, login, logout and the account settings actions under Robolectric. Most
 * tests drive the real screens through AppDriver, then check the outcome straight through
 * FirebaseAuth and the users collection. Each test starts signed out and ends with
 * AppDriver.finish tearing down the launched activity. Firebase calls return Tasks, so every
 * direct read goes through done(), which idles the main looper before .result or .isSuccessful is
 * read. The last test skips the UI and calls AccountSettingsViewModel directly, reading errorRes
 * after each call.
 */
package com.gartedor.battleship

import android.os.Looper
import com.gartedor.battleship.auth.AuthRepository
import com.gartedor.battleship.ui.screen.account.settings.AccountAction
import com.gartedor.battleship.ui.screen.account.settings.AccountSettingsViewModel
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * getInstance returns the shared default instances, so signing in or out here changes what
     * AppDriver and the app's own view models see.
     */
    private val auth = FirebaseAuth.getInstance()
    private val db = FirebaseFirestore.getInstance()

    /**
     * AppDriver.signIn and earlier tests leave a user signed in on the shared instance, so each
     * test starts from the logged-out menu.
     */
    @Before
    fun signOut() = auth.signOut()

    @After
    fun finish() = AppDriver.finish()

    /** Runs posted work and frames: a scheduled layout pass holds posted work back until its frame. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Returns the same task after idling, so results can be read inline; it gives the task only
     * one 50 ms idle window and does not wait longer.
     */
    private fun <T> Task<T>.done(): Task<T> = also { idle() }

    /**
     * A missing document still yields a snapshot, one whose exists() is false.
     */
    private fun userDoc(uid: String) = db.collection("users").document(uid).get().done().result

    /** Signs in straight through the auth service and tells whether it worked. */
    private fun canSignIn(email: String, password: String) =
        auth.signInWithEmailAndPassword(email, password).done().isSuccessful

    /** J4, with the mismatch error on the way: registering returns to login, logged out. */
    @Test
    fun registerCreatesProfileAndReturnsToLogin() {
        val app = AppDriver.launch()
        app.click(app.string(R.string.login))
        app.click(app.string(R.string.no_account_register))
        app.type(app.string(R.string.username), "Ishmael")
        app.type(app.string(R.string.email), "ishmael@accounts.test")
        app.type(app.string(R.string.password), "secret1")
        // The repeat deliberately differs so the mismatch error shows before the real
        // registration.
        app.type(app.string(R.string.password_repeat), "secret2")
        app.click(app.string(R.string.register))
        app.await(app.string(R.string.error_new_passwords_do_not_match))

        // SetText replaces the whole field, and the other fields keep their values, so only the
        // repeat needs retyping.
        app.type(app.string(R.string.password_repeat), "secret1")
        app.click(app.string(R.string.register))
        // The register screen's heading disappearing marks the return to login.
        app.waitUntil("the login screen") { !app.has(app.string(R.string.create_your_captain)) }
        assertTrue(app.has(app.string(R.string.no_account_register)))
        assertNull("registering must not log in", auth.currentUser)

        // Signs in directly to prove the account was created with these credentials.
        assertTrue(canSignIn("ishmael@accounts.test", "secret1"))
        val user = auth.currentUser!!
        assertEquals("Ishmael", user.displayName)
        val doc = userDoc(user.uid)
        assertEquals("Ishmael", doc.getString("name"))
        // Firestore hands integers back as Long, so the expected value must be 0L; an Int 0 would
        // not equal it.
        assertEquals(0L, doc.getLong("wins"))
    }

    /** J5: a wrong password shows its error on the login screen; the right one reaches the menu. */
    @Test
    fun loginShowsErrorThenWelcomes() {
        AppDriver.signIn("ahab@accounts.test", "secret1", "Ahab")
        // Leaves the account existing but logged out, so the app opens on the logged-out menu.
        auth.signOut()
        val app = AppDriver.launch()
        app.click(app.string(R.string.login))
        app.type(app.string(R.string.email), "ahab@accounts.test")
        app.type(app.string(R.string.password), "wrong1")
        // The login button shares its text with other nodes; AppDriver clicks the last clickable
        // one with that text.
        app.click(app.string(R.string.login))
        // The Firebase failure shows as the app's own message resource, not Firebase's text.
        app.await(app.string(R.string.fb_err_invalid_credentials))

        app.type(app.string(R.string.password), "secret1")
        app.click(app.string(R.string.login))
        // The menu greets by the display name given at signIn.
        app.await(app.string(R.string.welcome_user, "Ahab"))
        assertTrue(app.has(app.string(R.string.logout)))
    }

    /** J6 */
    @Test
    fun logoutShowsLoggedOutMenu() {
        AppDriver.signIn("starbuck@accounts.test", "secret1", "Starbuck")
        val app = AppDriver.launch()
        app.await(app.string(R.string.welcome_user, "Starbuck"))
        app.click(app.string(R.string.logout))
        app.await(app.string(R.string.login_required_to_start_a_new_game))
        assertTrue(app.has(app.string(R.string.login)))
        assertFalse(app.has(app.string(R.string.welcome_user, "Starbuck")))
        assertNull(auth.currentUser)
    }

    /** J7: display name, email, password and delete, one after another. */
    @Test
    fun accountSettingsWalkThroughAllActions() {
        val email = "queequeg@accounts.test"
        AppDriver.signIn(email, "secret1", "Queequeg")
        val uid = auth.currentUser!!.uid
        // AppDriver.signIn creates only the auth user; without this users/{uid} document the
        // display-name save fails, as the last test shows.
        db.collection("users").document(uid).set(mapOf("name" to "Queequeg", "wins" to 0)).done()
        val app = AppDriver.launch()

        app.click(app.string(R.string.account_settings))
        app.type(app.string(R.string.new_display_name), "Kokovoko")
        app.click(app.string(R.string.save_display_name))
        app.await(app.string(R.string.success_display_name_updated))
        assertEquals("Kokovoko", userDoc(uid).getString("name"))
        // Back returns to the menu, whose greeting must already show the new name.
        app.back()
        app.await(app.string(R.string.welcome_user, "Kokovoko"))

        app.click(app.string(R.string.account_settings))
        app.click(app.string(R.string.change_email))
        app.type(app.string(R.string.new_email), "harpooner@accounts.test")
        app.type(app.string(R.string.current_password), "secret1")
        app.click(app.string(R.string.send_verification_to_new_email))
        // Only a verification mail is sent: later steps still sign in with the old address.
        app.await(app.string(R.string.success_verification_email_sent, "harpooner@accounts.test"))

        app.click(app.string(R.string.change_password))
        app.type(app.string(R.string.current_password), "secret1")
        app.type(app.string(R.string.new_password), "secret2")
        app.type(app.string(R.string.repeat_new_password), "secret2")
        app.click(app.string(R.string.save_password))
        app.await(app.string(R.string.success_password_updated))
        // Signs in again as the same account, which stays the current user for the delete below.
        assertTrue("the new password signs in", canSignIn(email, "secret2"))

        app.click(app.string(R.string.delete_account))
        app.type(app.string(R.string.current_password), "secret2")
        // The first click on this text selects the delete action; this one hits the confirm button
        // carrying the same text.
        app.click(app.string(R.string.delete_account))
        app.await(app.string(R.string.success_account_deleted))
        // Deleting removes the profile document, signs out and invalidates the credentials.
        assertFalse(userDoc(uid).exists())
        assertNull(auth.currentUser)
        assertFalse(canSignIn(email, "secret2"))
    }

    /** savePassword's checks run in order; Firebase failures become their messages. */
    @Test
    fun settingsValidatesInOrderAndMapsFirebaseErrors() {
        AppDriver.signIn("flask@accounts.test", "secret1")
        // Built directly on the same auth and db instances, so no screen is involved.
        val vm = AccountSettingsViewModel(auth, db, AuthRepository(auth, db))
        // Fields set earlier stay in the view model, so each call sets all three before saving.
        fun savePassword(current: String, new: String, repeat: String): Int? {
            vm.onCurrentPasswordChange(current)
            vm.onNewPasswordChange(new)
            vm.onRepeatNewPasswordChange(repeat)
            vm.savePassword()
            idle()
            return vm.uiState.value.errorRes
        }
        vm.onActionSelected(AccountAction.PASSWORD)
        // A blank current password wins over the mismatched pair, so the blank check runs first.
        assertEquals(R.string.error_current_password_required, savePassword(" ", "abc", "abd"))
        // With a current password given, abc against abd fails on the mismatch before the length
        // is checked.
        assertEquals(R.string.error_new_passwords_do_not_match, savePassword("secret1", "abc", "abd"))
        // abcde has 5 characters; errorArgs carries 6 as the message's format argument.
        assertEquals(R.string.error_password_min_length, savePassword("secret1", "abcde", "abcde"))
        assertEquals(listOf<Any>(6), vm.uiState.value.errorArgs)
        // All local checks pass here, so the wrong current password reaches Firebase and its
        // failure is mapped.
        assertEquals(R.string.fb_err_invalid_credentials, savePassword("wrong1", "secret2", "secret2"))
        assertTrue("password unchanged", canSignIn("flask@accounts.test", "secret1"))

        // This user has no users/{uid} document, so the Firestore update fails with NOT_FOUND.
        vm.onActionSelected(AccountAction.DISPLAY_NAME)
        vm.onNewDisplayNameChange("Flask")
        // The update completes asynchronously, so the looper is idled before errorRes is read.
        vm.saveDisplayName()
        idle()
        assertEquals(R.string.fb_err_not_found, vm.uiState.value.errorRes)
    }
}
