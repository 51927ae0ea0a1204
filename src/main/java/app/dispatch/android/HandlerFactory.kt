package app.dispatch.android

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object HandlerFactory {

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
