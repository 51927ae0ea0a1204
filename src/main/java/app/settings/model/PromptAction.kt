/*
 * Prompt answers, with one singleton each for accept and decline.
 */
package app.settings.model

internal sealed class PromptAction {
    object Accept : PromptAction()
    object Decline : PromptAction()
}
