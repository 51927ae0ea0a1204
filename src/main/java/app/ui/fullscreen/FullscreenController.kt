/*
 * Switches a window's light status and navigation bar flags on or off according to the mode,
 * leaving every other system UI flag as it was.
 */
package app.ui.fullscreen

import android.view.View
import android.view.Window
import app.ui.mode.FullscreenMode

object FullscreenController {
    fun applyMode(
        window: Window,
        mode: FullscreenMode
    ) {
        when (mode) {
            FullscreenMode.IMMERSIVE -> {
                // The OR keeps every flag that is already set and adds the two light-bar flags.
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            FullscreenMode.NORMAL -> {
                // Masking with the inverted flags clears just these two.
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
    }
}
