/*
 * Tests the multiplayer path: the new-game menu, hosting, joining by pin, board setup rules,
 * turns, wins and the deletion of game documents. UI tests drive the app through AppDriver and
 * play the other device by writing directly to games/{pin}, in the fields the app reads. The
 * remaining tests construct BoardSetupViewModel, GameViewModel or HostGameViewModel directly.
 * GameSession is global state read by screens and view models, so tests set its pin and isPlayer1
 * before use.
 */
package com.gartedor.battleship

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelStore
import com.gartedor.battleship.ui.screen.game.field.GameViewModel
import com.gartedor.battleship.ui.screen.game.menu.host.HostGameViewModel
import com.gartedor.battleship.ui.screen.game.setup.BoardSetupViewModel
import com.gartedor.battleship.ui.screen.game.setup.GameSession
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MultiplayerTest {

    /**
     * Getters resolve on each use; myUid fails fast if nobody is signed in.
     */
    private val db get() = FirebaseFirestore.getInstance()
    private val myUid get() = FirebaseAuth.getInstance().uid!!

    // A valid fleet (1x4, 2x3, 3x2, 4x1), no two ships touching
    private val fleet = listOf(
        0 to 0, 1 to 0, 2 to 0, 3 to 0,
        5 to 0, 6 to 0, 7 to 0, 0 to 2, 1 to 2, 2 to 2,
        4 to 2, 5 to 2, 7 to 2, 8 to 2, 0 to 4, 1 to 4,
        3 to 4, 5 to 4, 7 to 4, 9 to 4
    )

    @Before
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @After
    fun finish() = AppDriver.finish()

    // UI tests idle through their driver, which lets frames run
    private var app: AppDriver? = null

    /**
     * Once a UI is launched, idling goes through the driver so frames run for about 50 ms;
     * otherwise the main looper is idled once.
     */
    private fun idle() = app?.idle() ?: shadowOf(Looper.getMainLooper()).idle()

    /**
     * Remembering the driver switches idle() to frame-aware idling.
     */
    private fun launch() = AppDriver.launch().also { app = it }

    /**
     * A deleted or never-created game yields a snapshot with exists() false.
     */
    private fun game(pin: String): DocumentSnapshot {
        val task = db.collection("games").document(pin).get()
        idle()
        return task.result
    }

    /**
     * x and y are Longs because Firestore reads integers back as Long, so these maps equal what
     * game() returns.
     */
    private fun cells(vararg xy: Pair<Int, Int>) = xy.map { (x, y) -> mapOf("x" to x.toLong(), "y" to y.toLong()) }

    /**
     * cells() sorts clickable textless nodes top then left, so on a 10-wide board index y * 10 + x
     * is cell (x, y); (9, 4) is index 49.
     */
    private fun AppDriver.tap(index: Int) {
        cells()[index].config[SemanticsActions.OnClick].action!!()
        idle()
    }

    private fun AppDriver.gone(text: String) = waitUntil("'$text' to go") { !has(text) }

    /**
     * single fails unless exactly one text is six characters of A-Z and 1-9.
     */
    private fun AppDriver.shownPin(): String =
        texts().single { Regex("[A-Z1-9]{6}").matches(it) }

    /** J8, and leaving the host screen early deletes its game. */
    @Test
    fun newGameMenuOpensHostAndJoin() {
        AppDriver.signIn("menu@multi.test")
        val app = launch()
        // The signed-in user has New game enabled.
        app.click(app.string(R.string.new_game))
        val role = app.string(R.string.choose_your_role_in_the_battle)
        app.await(role)
        assertTrue(app.has(app.string(R.string.host_game)))

        app.click(app.string(R.string.join_game))
        app.await(app.string(R.string.pin_code))
        // Back from the join screen returns to the role choice.
        app.back()
        app.gone(app.string(R.string.pin_code))
        app.await(role)

        app.click(app.string(R.string.host_game))
        // The pin appears once the host screen has created its game.
        app.waitUntil("a pin") { app.texts().any { Regex("[A-Z1-9]{6}").matches(it) } }
        val pin = app.shownPin()
        assertTrue(game(pin).exists())
        // Leaving the waiting host screen deletes the game.
        app.back()
        app.gone(app.string(R.string.waiting))
        assertFalse("a game left before an opponent joined is deleted", game(pin).exists())
    }

    /** J9 -> J11 -> J12 through the UI: host, opponent joins, fleet placed, both ready, a miss, give up. */
    @Test
    fun hostPlaysFromLobbyIntoGame() {
        AppDriver.signIn("host@multi.test")
        val app = launch()
        app.click(app.string(R.string.new_game))
        app.click(app.string(R.string.host_game))
        app.await(app.string(R.string.waiting))
        val pin = app.shownPin()
        assertEquals(myUid, game(pin).getString("player1"))
        // Recreates the activity while its view models stay, so the same pin must reappear.
        app.rotate()
        app.await(pin)
        assertTrue("a rotation keeps the hosted game", game(pin).exists())

        // The other device joins, as JoinGameScreen writes it
        db.collection("games").document(pin).update(mapOf("player2" to "guest-uid", "status" to "ready"))
        // The host's listener sees player2 and status change.
        app.await(app.string(R.string.opponent_connected))
        assertTrue(app.isEnabled(app.string(R.string.ready)))
        app.click(app.string(R.string.ready))
        app.await(app.string(R.string.boat_placement))
        // The host takes the first seat.
        assertTrue(GameSession.isPlayer1)
        // The screen change animates: the lobby's nodes must be gone before cells are counted
        app.gone(app.string(R.string.opponent_connected))
        assertTrue("the started game is kept", game(pin).exists())

        // Places every fleet cell except (9, 4), leaving one 1-ship short.
        fleet.dropLast(1).forEach { (x, y) -> app.tap(y * 10 + x) }
        assertFalse(app.isEnabled(app.string(R.string.ready)))
        // 4 * 10 + 9 = 49 is (9, 4), the last ship.
        app.tap(4 * 10 + 9)
        assertTrue(app.isEnabled(app.string(R.string.ready)))
        app.click(app.string(R.string.ready))
        app.await(app.string(R.string.waiting_for_other_player))
        val mine = game(pin)
        assertEquals(true, mine.getBoolean("player1Ready"))
        // 20 cells: 4 + 2 * 3 + 3 * 2 + 4 * 1.
        assertEquals(20, (mine.get("board1") as List<*>).size)

        // The other player is ready too
        db.collection("games").document(pin)
            .update(mapOf("board2" to cells(5 to 5), "player2Ready" to true))
        // Both ready flags and boards present start the game.
        app.await(app.string(R.string.my_board))
        app.await(app.string(R.string.my_turn))

        // With board2 holding only (5, 5), a shot at (0, 0) misses.
        app.tap(0) // a miss on the opponent's board
        app.await(app.string(R.string.opponents_turn))
        assertEquals("player2", game(pin).getString("turn"))
        // The shot is stored in player 1's shot list as a Long-valued cell map.
        assertEquals(cells(0 to 0), game(pin).get("shots_p1"))

        app.click(app.string(R.string.give_up))
        app.await(app.string(R.string.new_game))
        app.gone(app.string(R.string.my_board))
        // Giving up returns to the menu and removes the game.
        assertFalse("giving up deletes the game", game(pin).exists())
    }

    /** J10: unknown and full games are refused; a typed pin is normalised and takes the second seat. */
    @Test
    fun joinTakesSecondSeat() {
        AppDriver.signIn("guest@multi.test")
        // An open second seat to join.
        db.collection("games").document("JQ7K2X").set(
            mapOf("player1" to "host-uid", "player2" to null, "status" to "waiting_for_opponent")
        )
        // Both seats taken.
        db.collection("games").document("FULL22").set(mapOf("player1" to "host-uid", "player2" to "third-uid"))
        val app = launch()
        app.click(app.string(R.string.new_game))
        app.click(app.string(R.string.join_game))
        val field = app.string(R.string.pin_code)
        // No game exists under this code.
        app.type(field, "zz9zz9")
        app.click(app.string(R.string.join_game))
        app.await(app.string(R.string.does_not_exist))
        app.type(field, "FULL22")
        app.click(app.string(R.string.join_game))
        app.await(app.string(R.string.full_game))
        assertEquals("a taken seat stays taken", "third-uid", game("FULL22").getString("player2"))

        // Upper-cased with the space dropped, this is JQ7K2X.
        app.type(field, "jq7 k2x")
        // Calls the action without AppDriver.click's idle, so the edit below lands while the game
        // is still being read.
        app.node(app.string(R.string.join_game)).config[SemanticsActions.OnClick].action!!()
        // An edit while the game is read does not move the join to another code
        app.nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("JQ7K2"))
        app.await(app.string(R.string.boat_placement))
        assertEquals(myUid, game("JQ7K2X").getString("player2"))
        assertEquals("JQ7K2X", GameSession.pin)
        assertFalse(GameSession.isPlayer1)

        // Quitting the setup leaves nothing of the game under the menu
        app.click(app.string(R.string.give_up))
        app.await(app.string(R.string.new_game))
        // Nothing but the menu is left below, so Back finishes the activity.
        app.back()
        assertTrue("Back from the menu closes the app", app.activity.isFinishing)
    }

    /** J11 rules: fleet counts, diagonal touching, and player 2's ready write. */
    @Test
    fun boardSetupRules() {
        // Runs without UI; only the db is passed in.
        val vm = BoardSetupViewModel(db)
        // Places the fleet without (9, 4), so one 1-ship remains: remaining maps length to ships
        // still needed.
        fleet.dropLast(1).forEach { (x, y) -> vm.placeOrRemoveCell(x, y) }
        assertEquals(mapOf(4 to 0, 3 to 0, 2 to 0, 1 to 1), vm.uiState.value.remaining)
        assertFalse(vm.uiState.value.allShipsPlaced)

        // Diagonal contact with the 2-ship at (8,2): fleet complete but touching
        vm.placeOrRemoveCell(9, 1)
        // (9, 1) counts as the missing 1-ship, yet touches (8, 2) at a corner.
        assertEquals(0, vm.uiState.value.remaining[1])
        assertTrue(vm.uiState.value.shipsTouchEachOther)
        assertFalse(vm.uiState.value.allShipsPlaced)

        // placeOrRemoveCell toggles, so a second call on (9, 1) removes it.
        vm.placeOrRemoveCell(9, 1)
        vm.placeOrRemoveCell(9, 4)
        assertTrue(vm.uiState.value.allShipsPlaced)
        assertFalse(vm.uiState.value.shipsTouchEachOther)

        // A separate 5-ship on top of the full fleet is no valid fleet
        (0..4).forEach { vm.placeOrRemoveCell(it, 7) }
        // Lengths are counted from connected cells, so a fifth ship of length 5 invalidates the
        // fleet.
        assertFalse(vm.uiState.value.allShipsPlaced)
        (0..4).forEach { vm.placeOrRemoveCell(it, 7) }

        // Lengthening a 3-ship overbuilds the 4s
        vm.placeOrRemoveCell(8, 0)
        // (8, 0) extends (5..7, 0) to four cells, as (4, 0) is empty: two 4-ships give 4 to -1,
        // one 3-ship left gives 3 to 1.
        assertEquals(mapOf(4 to -1, 3 to 1, 2 to 0, 1 to 0), vm.uiState.value.remaining)
        assertFalse(vm.uiState.value.allShipsPlaced)
        vm.setReady("BS2AAA")
        assertFalse("an invalid fleet cannot be readied", vm.uiState.value.myReady)
        // Toggles (8, 0) back off, restoring the valid fleet.
        vm.placeOrRemoveCell(8, 0)

        db.collection("games").document("BS2AAA").set(mapOf("player1" to "host-uid", "player2" to "me"))
        // With isPlayer1 false, setReady writes player 2's fields.
        GameSession.isPlayer1 = false
        vm.setReady("BS2AAA")
        val doc = game("BS2AAA")
        assertEquals(true, doc.getBoolean("player2Ready"))
        assertNull(doc.get("player1Ready"))
        // Compared as sets because the stored order of cells is not checked.
        assertEquals(cells(*fleet.toTypedArray()).toSet(),
            (doc.get("board2") as List<*>).toSet())
    }

    /** J12: a miss passes the turn, shots out of turn are ignored, the last hit wins and ends the game. */
    @Test
    fun gameTurnsAndWin() {
        AppDriver.signIn("winner@multi.test")
        // Starting at 2 wins, a win must leave 3.
        db.collection("users").document(myUid).set(mapOf("name" to "Player", "wins" to 2))
        val pin = "GW1AAA"
        // board2 has two cells, so two hits sink the whole fleet; no turn field is set yet.
        db.collection("games").document(pin).set(
            mapOf(
                "player1" to myUid, "player2" to "loser-uid",
                "board1" to cells(0 to 0), "board2" to cells(5 to 5, 5 to 6)
            )
        )
        GameSession.pin = pin
        GameSession.isPlayer1 = true
        val vm = GameViewModel(db, FirebaseAuth.getInstance())
        var deleted = false
        // The callback fires when the game document disappears.
        vm.startListening(pin) { deleted = true }
        idle()
        // With no turn field in the document, player 1 may shoot first.
        assertTrue(vm.uiState.value.isMyTurn)

        vm.shoot(pin, 5, 5) // a hit that sinks nothing passes the turn too
        idle()
        assertEquals("player2", game(pin).getString("turn"))
        assertFalse(vm.uiState.value.isMyTurn)
        vm.shoot(pin, 5, 6)
        idle()
        // The out-of-turn shot at (5, 6) was not recorded.
        assertEquals("out of turn", cells(5 to 5), game(pin).get("shots_p1"))

        // Gives the turn back, with player 2's miss at (9, 9) recorded.
        db.collection("games").document(pin).update(mapOf("turn" to "player1", "shots_p2" to cells(9 to 9)))
        idle()
        vm.shoot(pin, 5, 6)
        idle()
        // The second hit sinks all of board2.
        assertEquals("player1", game(pin).getString("winner"))
        assertEquals("player1", vm.uiState.value.winner)
        val wins = db.collection("users").document(myUid).get()
        idle()
        // The win adds one to users/{uid}.wins: 2 becomes 3.
        assertEquals(3L, wins.result.getLong("wins"))
        // The won game is not deleted at once.
        assertTrue(game(pin).exists())

        // Advances the looper's clock by 2 seconds, letting the delayed deletion run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse("the won game is deleted 2 seconds later", game(pin).exists())
        assertTrue("both players leave the deleted game", deleted)
    }

    /** J12: when the opponent's seat empties, the remaining player wins. */
    @Test
    fun opponentLeavingWins() {
        AppDriver.signIn("stayer@multi.test")
        val pin = "OL1AAA"
        db.collection("games").document(pin).set(
            mapOf("player1" to myUid, "player2" to "leaver-uid", "board1" to cells(0 to 0), "board2" to cells(5 to 5))
        )
        GameSession.isPlayer1 = true
        val vm = GameViewModel(db, FirebaseAuth.getInstance())
        // No deletion is expected here, so the callback does nothing.
        vm.startListening(pin) {}
        // An emptied player2 seat is read as the opponent leaving.
        db.collection("games").document(pin).update(mapOf("player2" to null))
        idle()
        assertEquals("player1", vm.uiState.value.winner)
    }

    /** J9: a cleared host view model stops listening to its game. */
    @Test
    fun clearedHostStopsListening() {
        AppDriver.signIn("lister@multi.test")
        val store = ViewModelStore()
        val vm = HostGameViewModel(db, FirebaseAuth.getInstance())
        // Putting the view model in a store lets clear() run its onCleared.
        store.put("host", vm)
        vm.listenForOpponent()
        idle()
        store.clear()
        // A late opponent arrives only after the view model was cleared.
        db.collection("games").document(vm.pin).set(mapOf("player1" to myUid, "player2" to "late-uid"))
        idle()
        // The state stays waiting, so no listener reacted to the write.
        assertEquals("waiting", vm.gameState.value)
    }
}
