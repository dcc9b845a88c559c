package com.gartedor.battleship

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsActions
import com.gartedor.battleship.ui.screen.leaderboard.Preview_LeaderboardCard_Blue
import com.gartedor.battleship.ui.screen.leaderboard.Preview_LeaderboardCard_Green
import com.gartedor.battleship.ui.screen.leaderboard.Preview_LeaderboardList_Blue
import com.gartedor.battleship.ui.screen.leaderboard.Preview_LeaderboardList_Green
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class LeaderboardTest {

    private val previews = mutableListOf<ActivityController<ComponentActivity>>()

    @Before
    fun signOut() = FirebaseAuth.getInstance().signOut()

    // A preview's host left running, or its teardown left unrun, stalls the frames of later tests.
    @After
    fun destroyPreviews() {
        AppDriver.finish()
        previews.forEach { it.destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Shows [content] alone in a plain activity, as the IDE's preview host would. */
    private fun preview(content: @Composable () -> Unit): AppDriver {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        previews += controller
        controller.get().setContent(content = content)
        return AppDriver(controller)
    }

    /** J13: the menu's Leaderboard lists the users by wins, ranked from 1, and back returns. */
    @Test
    fun leaderboardRanksUsersByWins() {
        AppDriver.signIn("ranks@leaderboard.test", name = "Ranker")
        val users = FirebaseFirestore.getInstance().collection("users")
        val old = users.orderBy("wins", Query.Direction.DESCENDING).get()
        shadowOf(Looper.getMainLooper()).idle()
        old.result.documents.forEach { users.document(it.id).delete() }
        val me = FirebaseAuth.getInstance().currentUser!!.uid
        // Document id order differs from wins order.
        users.document("a-low").set(mapOf("name" to "Ann", "wins" to 2))
        users.document(me).set(mapOf("name" to "Ranker", "wins" to 7))
        users.document("z-mid").set(mapOf("name" to "Cid", "wins" to 4))
        shadowOf(Looper.getMainLooper()).idle()

        val app = AppDriver.launch()
        app.click(app.string(R.string.leaderboard))
        app.waitUntil("the leaderboard alone") { app.has("Ranker") && !app.has(app.string(R.string.new_game)) }
        assertEquals(
            listOf("#1", "Ranker", "7", "#2", "Cid", "4", "#3", "Ann", "2"),
            app.texts() - app.string(R.string.leaderboard)
        )
        // The top bar's arrow is the only clickable node without text.
        app.cells().single().config[SemanticsActions.OnClick].action!!()
        app.waitUntil("the menu to return") { app.has(app.string(R.string.new_game)) && !app.has("Ranker") }
    }

    /** J14: each preview renders its entries; the Green list sorts its unsorted input by score. */
    @Test
    fun previewsRenderTheirEntries() {
        assertEquals(
            listOf("AlphaOne", "2", "500", "BravoOne", "1", "420", "Charlie", "1", "380", "Delta", "0", "0"),
            preview { Preview_LeaderboardList_Blue() }.texts()
        )
        assertEquals(
            listOf("DeveloperTools", "3", "700", "AlphaOne", "2", "500", "theOneAdmin", "1", "350"),
            preview { Preview_LeaderboardList_Green() }.texts()
        )
        assertEquals(listOf("BravoOne", "5", "4200"), preview { Preview_LeaderboardCard_Blue() }.texts())
        assertEquals(listOf("theOneAdmin", "3", "3100"), preview { Preview_LeaderboardCard_Green() }.texts())
    }
}
