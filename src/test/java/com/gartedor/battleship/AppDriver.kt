package com.gartedor.battleship

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.Locale

/**
 * Drives MainActivity through Compose semantics (no ui-test artifact is served): finds nodes by
 * their text or a field's label, clicks them, types into fields and idles the main looper.
 */
class AppDriver(val controller: ActivityController<out ComponentActivity>) {

    val activity: MainActivity get() = controller.get() as MainActivity

    init {
        idle()
    }

    /** Lets posted work, frames and background writes run for about [ms] milliseconds. */
    fun idle(ms: Long = 50) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(2)
        } while (System.currentTimeMillis() < end)
    }

    fun waitUntil(what: String, timeoutMs: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle(20)
            if (condition()) return
        }
        fail("timed out waiting for $what; screen shows ${texts()}")
    }

    fun nodes(): List<SemanticsNode> {
        val root = findRoot(controller.get().window.decorView) ?: return emptyList()
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.rootSemanticsNode)
        return out
    }

    private fun findRoot(view: View): RootForTest? {
        if (view is RootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text) ?: emptyList()).map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    fun texts(): List<String> = nodes().flatMap { it.texts() }

    fun has(text: String): Boolean = nodes().any { text in it.texts() }

    fun string(id: Int, vararg args: Any): String = activity.getString(id, *args)

    fun localized(language: String): Context = activity.createConfigurationContext(
        Configuration(activity.resources.configuration).apply { setLocale(Locale(language)) }
    )

    fun await(text: String, timeoutMs: Long = 5000) = waitUntil("'$text'", timeoutMs) { has(text) }

    fun node(text: String): SemanticsNode =
        nodes().lastOrNull { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: nodes().lastOrNull { text in it.texts() }
            ?: throw AssertionError("no '$text' on screen: ${texts()}")

    fun isEnabled(text: String): Boolean =
        !node(text).config.contains(SemanticsProperties.Disabled)

    fun click(text: String) {
        await(text)
        val action = node(text).config.getOrNull(SemanticsActions.OnClick)?.action
            ?: throw AssertionError("'$text' is not clickable")
        action()
        idle()
    }

    /** Types into the text field whose label is [label]. */
    fun type(label: String, value: String) {
        await(label)
        val field = nodes().lastOrNull { label in it.texts() && it.config.getOrNull(SemanticsActions.SetText) != null }
            ?: throw AssertionError("no field '$label'")
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        idle()
    }

    /** Clickable nodes without text, in reading order: the cells of the boards. */
    fun cells(): List<SemanticsNode> = nodes()
        .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.texts().isEmpty() }
        .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))

    /** Recreates the activity as a rotation does; its view models stay. */
    fun rotate() {
        // recreate() needs the new window laid out, and frames wait for the clock: the new
        // activity's resume moves the clock on by a frame.
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                Handler(Looper.getMainLooper()).post { ShadowSystemClock.advanceBy(Duration.ofMillis(16)) }
            }
            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        controller.recreate()
        idle()
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    companion object {
        private var last: ActivityController<MainActivity>? = null

        /**
         * Ends the launched activity; UI tests call it in @After. An activity left running keeps
         * Compose's frame loop waiting on a frame that Robolectric drops between tests, which
         * stalls every later test in this JVM.
         */
        fun finish() {
            last?.let {
                last = null
                it.pause().stop().destroy()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }

        fun launch(): AppDriver {
            // The radar background animates forever: frames must wait for the clock, or idling
            // never ends.
            ShadowChoreographer.setPaused(true)
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
            finish()
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            last = controller
            return AppDriver(controller)
        }

        /** Registers (if new) and signs in a user straight through the auth service. */
        fun signIn(email: String, password: String = "secret1", name: String = "Player") {
            val auth = FirebaseAuth.getInstance()
            auth.signOut()
            val register = auth.createUserWithEmailAndPassword(email, password)
            shadowOf(Looper.getMainLooper()).idle()
            if (register.isSuccessful) {
                register.result.user!!.updateProfile(
                    com.google.firebase.auth.UserProfileChangeRequest.Builder().setDisplayName(name).build()
                )
            } else {
                auth.signInWithEmailAndPassword(email, password)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
