package overlay

import android.view.WindowManager
import com.artemchep.pocketmode.services.PocketService

/**
 * A class which requests the service to remove
 * overlay views.
 */
class RemoveOverlayAction(
    val service: PocketService
) : () -> Unit {
    override fun invoke() {
        // Any failure here, such as the view not being attached, is ignored.
        try {
            val wm: WindowManager? = service.windowManagerLazy.value
            // With no window manager, nothing is removed.
            wm?.removeView(service.getOverlayView())
        } catch (e: Exception) {
        }
    }
}
