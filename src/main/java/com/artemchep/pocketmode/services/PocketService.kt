/*
 * An unbindable Android service that fetches the window manager lazily and builds one overlay view
 * on first use. getOverlayView always returns that same instance, so callers can add it through
 * windowManagerLazy and later remove the very view they added.
 */
package com.artemchep.pocketmode.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.view.View
import android.view.WindowManager

/**
 * Owns the overlay view and the window manager that shows it.
 */
class PocketService : Service() {
    val windowManagerLazy: Lazy<WindowManager?> = lazy {
        getSystemService(WINDOW_SERVICE) as WindowManager?
    }

    private val overlayViewLazy: Lazy<View> = lazy { View(this) }

    fun getOverlayView(): View = overlayViewLazy.value

    override fun onBind(intent: Intent?): IBinder? = null
}
