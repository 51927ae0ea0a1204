/*
 * Names the two modes that FullscreenController.applyMode switches a window between.
 */
package app.ui.mode

enum class FullscreenMode {
    IMMERSIVE,
    NORMAL
}
