/*
 * A result that either carries a value or is empty, and is covariant in its type.
 */
package app.settings.model

internal sealed class Outcome<out T> {
    class Empty<T> : Outcome<T>()
    class Value<T>(val value: T) : Outcome<T>()
}
