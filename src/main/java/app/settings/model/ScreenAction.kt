/*
 * Screen actions, with one singleton each for dismiss, cancel and confirm.
 */
package app.settings.model

internal sealed class ScreenAction {
    object Dismiss : ScreenAction()
    object Cancel : ScreenAction()
    object Confirm : ScreenAction()
}
