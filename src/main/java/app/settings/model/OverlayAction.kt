/*
 * Overlay commands, with one singleton each for show and hide.
 */
package app.settings.model

internal sealed class OverlayAction {
    object Show : OverlayAction()
    object Hide : OverlayAction()
}
