/*
 * Checks, on a real Robolectric activity window, that FullscreenController.applyMode changes only
 * the light status and light navigation bar flags on the decor view. Other system UI flags set
 * beforehand stay intact.
 */
package app.ui.fullscreen

import android.app.Activity
import android.view.View
import app.ui.mode.FullscreenMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class FullscreenControllerTest {
    @Test
    fun applyModeTogglesOnlyTheLightBarFlags() {
        val window = Robolectric.buildActivity(Activity::class.java).setup().get().window
        val lightBars = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        // LAYOUT_STABLE is preset to show that unrelated flags survive both calls.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        // IMMERSIVE adds both light bar flags, and NORMAL clears them again.
        FullscreenController.applyMode(window, FullscreenMode.IMMERSIVE)
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or lightBars, window.decorView.systemUiVisibility)
        FullscreenController.applyMode(window, FullscreenMode.NORMAL)
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE, window.decorView.systemUiVisibility)
    }
}
