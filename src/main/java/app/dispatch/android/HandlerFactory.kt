package app.dispatch.android

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * Hands the main dispatcher on to kotlinx.coroutines, which loads this class through
 * META-INF/services and so needs its public no-argument constructor.
 */
@OptIn(InternalCoroutinesApi::class)
internal class HandlerFactory : MainDispatcherFactory {

    /**
     * This is null if building the main handler throws, for example when reflection cannot find
     * createAsync.
     */
    private val mainDispatcher: DispatcherBase? = runCatching {
        HandlerDispatcher(
            handler = createHandler(Looper.getMainLooper(), true),
            name = null,
            invokeImmediately = false
        )
    }.getOrNull()


    override val loadPriority: Int
        get() = Int.MAX_VALUE / 2

    // A missing handler makes kotlinx.coroutines report Dispatchers.Main as missing.
    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher =
        mainDispatcher ?: throw IllegalStateException("The main looper has no async handler")

    @Volatile
    private var choreographer: Choreographer? = null


    /**
     * Creates a handler for [looper]; an async handler is obtained through
     * Handler.createAsync via reflection.
     */
    private fun createHandler(looper: Looper, async: Boolean): Handler = when {
        // createAsync is static, so it is invoked with a null receiver.
        async ->
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler

        else -> Handler(looper)
    }
}
