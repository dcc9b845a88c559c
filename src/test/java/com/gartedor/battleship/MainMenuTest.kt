/*
 * Checks the main menu logged out and logged in, and its theme and language toggles, through
 * AppDriver. Stored choices are read back from the activity's DataStore flows with runBlocking.
 * Each test starts signed out, and the launched activity is finished afterwards.
 */
package com.gartedor.battleship

import android.graphics.Bitmap
import android.graphics.Canvas
import com.gartedor.battleship.language.AppLanguage
import com.gartedor.battleship.ui.theme.ThemeMode
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {

    @Before
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @After
    fun finish() = AppDriver.finish()

    /** J1, and the app's start command: also saves what the screen shows to target/main-menu.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun startShowsMainMenu() {
        val app = AppDriver.launch()
        app.await(app.string(R.string.new_game))
        // Each label must be on the logged-out menu.
        for (label in listOf(R.string.app_name, R.string.leaderboard, R.string.login, R.string.language, R.string.green)) {
            assertTrue(app.has(app.string(label)))
        }
        assertTrue(app.has(app.string(R.string.login_required_to_start_a_new_game)))
        // isEnabled reports false when the node carries Disabled semantics.
        assertFalse("game buttons need a login", app.isEnabled(app.string(R.string.new_game)))

        val view = app.activity.window.decorView
        // The test's NATIVE graphics mode makes draw produce real pixels in this bitmap.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // A relative path, resolved against the JVM's working directory.
        val png = File("target/main-menu.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Main menu screenshot: ${png.absolutePath}")
    }

    @Test
    fun loggedInMenuWelcomesThePlayer() {
        // The name becomes the display name that the menu's greeting shows.
        AppDriver.signIn("captain@menu.test", name = "Nemo")
        val app = AppDriver.launch()
        app.await(app.string(R.string.welcome_user, "Nemo"))
        assertTrue(app.isEnabled(app.string(R.string.new_game)))
        assertTrue(app.has(app.string(R.string.account_settings)))
        assertFalse(app.has(app.string(R.string.login_required_to_start_a_new_game)))
    }

    /** J2: the label names the other theme, and the choice survives a restart. */
    @Test
    fun themeToggleSwitchesAndIsKept() {
        val app = AppDriver.launch()
        // The button names the theme it switches to, so in BLUE mode it reads green and, once
        // clicked, reads blue.
        app.click(app.string(R.string.green))
        app.await(app.string(R.string.blue))
        // first() returns the value currently stored, confirming the choice was written.
        assertEquals(ThemeMode.GREEN, runBlocking { app.activity.themeDataStore.themeFlow.first() })

        // launch finishes the previous activity first, so this new one must read the theme back
        // from storage.
        val restarted = AppDriver.launch()
        restarted.await(restarted.string(R.string.blue))
        restarted.click(restarted.string(R.string.blue))
        restarted.await(restarted.string(R.string.green))
        assertEquals(ThemeMode.BLUE, runBlocking { restarted.activity.themeDataStore.themeFlow.first() })
    }

    /** J3: the language button switches the screens to Hungarian and back, and stores the choice. */
    @Test
    fun languageToggleSwitchesStrings() {
        val app = AppDriver.launch()
        // A context configured for hu gives the Hungarian texts without touching the activity's
        // own resources.
        val hu = app.localized("hu")
        app.click(app.string(R.string.language))
        app.await(hu.getString(R.string.new_game))
        assertTrue(app.has(hu.getString(R.string.login_required_to_start_a_new_game)))
        assertEquals(AppLanguage.HU, runBlocking { app.activity.languageDataStore.languageFlow.first() })

        // The language button is now labelled in Hungarian.
        app.click(hu.getString(R.string.language))
        // The English text comes from an en context, not the activity.
        app.await(app.localized("en").getString(R.string.new_game))
        assertEquals(AppLanguage.EN, runBlocking { app.activity.languageDataStore.languageFlow.first() })
    }
}
