/*
 * Tests ThemeResources helpers against the Robolectric application. It covers instant-app
 * detection cached per application context and applicationOf's null check. It also covers scaled
 * timeouts, hint text taken from an editor's nearest WithHint ancestor, and colour and font
 * resolution from a resource id or theme attribute through a ThemedHost. Results cached by
 * ThemeResources persist between calls, so the order of steps inside a test matters.
 */
package app.theme

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.WithHint
import application.ApplicationHolder
import dialog.ThemedHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class ThemeResourcesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val host = ThemedHost(app)

    /**
     * A FrameLayout that reports a fixed hint, used to build WithHint ancestors for the hint test.
     */
    private class HintLayout(context: Context, private val text: CharSequence) : FrameLayout(context), WithHint {
        override fun getHint(): CharSequence = text
    }

    @Test
    fun isInstantAppIsCachedPerApplicationContext() {
        assertFalse(ThemeResources.isInstantApp(app))
        // Marks the app instant only after the first query; the unchanged false on the next call
        // shows the first answer was cached.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.privateFlags = ApplicationInfo.PRIVATE_FLAG_INSTANT
        assertFalse(ThemeResources.isInstantApp(app))
        // A wrapper that is its own application context is a new cache key, so the lookup runs
        // again and sees the instant flag.
        val otherApplication = object : ContextWrapper(app) {
            override fun getApplicationContext(): Context = this
        }
        assertTrue(ThemeResources.isInstantApp(otherApplication))
    }

    @Test
    fun applicationOfNeedsAnApplication() {
        assertSame(app, ThemeResources.applicationOf(ApplicationHolder(app)))
        // A null application makes the helper throw instead of returning null, and the message
        // must name getApplication().
        val error = assertThrows(NullPointerException::class.java) {
            ThemeResources.applicationOf(ApplicationHolder(null))
        }
        assertTrue(error.message!!.contains("getApplication()"))
    }

    @Test
    fun scaledTimeoutIsFlooredAndCapped() {
        // As the test name says, small inputs are raised to a floor and large ones held back: 500
        // gives 3000, 5000 gives 8000 and 10000 only 11000.
        assertEquals(3000L, ThemeResources.scaledTimeout(500))
        assertEquals(8000L, ThemeResources.scaledTimeout(5000))
        assertEquals(11000L, ThemeResources.scaledTimeout(10000))
    }

    @Test
    fun applyHintTextTakesTheNearestWithHintAncestor() {
        val editor = View(app)
        val plain = FrameLayout(app).apply { addView(editor) }
        val connection = BaseInputConnection(editor, false)
        val unhinted = EditorInfo()
        // No ancestor of editor implements WithHint yet, so hintText stays null.
        ThemeResources.applyHintText(connection, unhinted, editor)
        assertNull(unhinted.hintText)

        // Nests plain inside inner inside outer; searching upward from editor stops at inner, the
        // nearest.
        HintLayout(app, "outer").addView(HintLayout(app, "inner").apply { addView(plain) })
        val info = EditorInfo()
        assertSame(connection, ThemeResources.applyHintText(connection, info, editor))
        assertEquals("inner", info.hintText)
        val preset = EditorInfo().apply { hintText = "preset" }
        // A hint that is already set is kept, not overwritten by the ancestor's.
        ThemeResources.applyHintText(connection, preset, editor)
        assertEquals("preset", preset.hintText)
    }

    @Test
    fun resolveColorFallsBackOnlyWhenTheThemeColourIsZeroAndTakesTheGivenResource() {
        // Reads the theme's accent directly so the helper's result can be compared with it.
        val typedArray = app.theme.obtainStyledAttributes(intArrayOf(android.R.attr.colorAccent))
        val accent = typedArray.getColor(0, 0).also { typedArray.recycle() }
        assertNotEquals(0, accent)
        val fallback = { 7 }
        // With no resource id, the colour comes from the theme attribute.
        assertEquals(accent, ThemeResources.resolveColor(host, null, android.R.attr.colorAccent, fallback, 0))
        // layout_width yields no colour, read as 0, so the fallback's 7 is returned.
        assertEquals(7, ThemeResources.resolveColor(host, null, android.R.attr.layout_width, fallback, 0))
        val black = app.getColor(android.R.color.black)
        // A resource id wins: its colour is returned with a last argument of 0 or 2, even when an
        // attribute is also given.
        assertEquals(black, ThemeResources.resolveColor(host, android.R.color.black, null, fallback, 0))
        assertEquals(black, ThemeResources.resolveColor(host, android.R.color.black, android.R.attr.colorAccent, fallback, 2))
    }

    @Test
    fun resolveFontIsNullWithoutAResourceAndThrowsWithoutAnAttr() {
        // With no resource, a last argument of 0 gives null, while 2 makes the same call throw
        // IllegalArgumentException.
        assertNull(ThemeResources.resolveFont(host, null, android.R.attr.fontFamily, 0))
        assertThrows(IllegalArgumentException::class.java) {
            ThemeResources.resolveFont(host, null, android.R.attr.fontFamily, 2)
        }
    }
}
