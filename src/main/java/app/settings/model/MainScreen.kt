/*
 * Holds immutable state for the main screen, made of troubleshooting readings and settings. Each
 * settings flag is paired with a callback that reports a change to it.
 */
package app.settings.model

data class MainScreen(
    val troubleshooting: Troubleshooting,
    val settings: Settings
) {
    /**
     * The callbacks open the lock and laboratory screens, next to the current proximity reading.
     */
    data class Troubleshooting(
        val onLockScreen: () -> Unit,
        val onLaboratoryScreen: () -> Unit,
        val proximityCm: Float,
        val proximityIsClose: Boolean
    )

    /**
     * The lock delay comes with its allowed minimum and maximum, all in milliseconds.
     */
    data class Settings(
        val isVibrateBeforeLockingEnabled: Boolean,
        val onVibrateBeforeLockingChanged: (Boolean) -> Unit,
        val isShowOverlayBeforeLockingEnabled: Boolean,
        val onShowOverlayBeforeLockingChanged: (Boolean) -> Unit,
        val isTurnScreenBlackEnabled: Boolean,
        val onTurnScreenBlackChanged: (Boolean) -> Unit,
        val lockDelayMinMs: Long,
        val lockDelayMaxMs: Long,
        val lockDelayMs: Long
    )
}
