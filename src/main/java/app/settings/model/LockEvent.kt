/*
 * Lock events, with one singleton each for locked and unlocked.
 */
package app.settings.model

internal sealed class LockEvent {
    object Locked : LockEvent()
    object Unlocked : LockEvent()
}
