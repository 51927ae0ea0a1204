/*
 * Common base for main-thread coroutine dispatchers that can also resume continuations after a
 * delay.
 */
package app.dispatch.android

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
internal sealed class DispatcherBase : MainCoroutineDispatcher(), Delay
