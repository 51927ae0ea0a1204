/*
 * Adds PocketService's overlay view through the service's own window manager. It then checks that
 * RemoveOverlayAction detaches that view, and that a second call on the already detached view does
 * not throw.
 */
package overlay

import android.os.Looper
import android.view.WindowManager
import com.artemchep.pocketmode.services.PocketService
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoveOverlayActionTest {
    @Test
    fun invokeRemovesTheOverlayViewAndIgnoresADetachedOne() {
        val service = Robolectric.setupService(PocketService::class.java)
        val view = service.getOverlayView()
        service.windowManagerLazy.value!!.addView(view, WindowManager.LayoutParams())
        // Idling the main looper lets the attach take effect before isAttachedToWindow is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.isAttachedToWindow)

        RemoveOverlayAction(service)()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(view.isAttachedToWindow)
        // The view is already detached here, so this call passes as long as it throws nothing.
        RemoveOverlayAction(service)()
    }
}
