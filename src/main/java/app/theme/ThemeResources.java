/*
 * Static helpers for app and theme queries: an instant-app check cached per application context,
 * bounded timeout scaling, copying a hint from the nearest WithHint ancestor into EditorInfo, and
 * font or color lookup through a ThemedHost's theme. The instant-app check keeps its key and
 * result in two shared static fields and reads and writes them only inside a synchronized method.
 * In the resolvers, mask bit 2 discards attr and bit 4 discards the color fallback.
 */
package app.theme;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import application.ApplicationHolder;

import dialog.ThemedHost;

@Deprecated
public class ThemeResources {
    /**
     * Key for cachedInstantApp; a cached result is reused only for this exact context.
     */
    public static Context cachedContext;
    public static Boolean cachedInstantApp;

    // The result is cached per application context.
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context cached = ThemeResources.cachedContext;
        if (cached != null) {
            Boolean cachedResult = ThemeResources.cachedInstantApp;
            // Comparing by identity against the application context lets every context of the same
            // app reuse one result.
            if (cachedResult != null && cached == applicationContext) {
                return cachedResult;
            }
        }
        // Cleared first so that if the query throws, the old context is left paired with no result
        // and the next call queries again.
        ThemeResources.cachedInstantApp = null;
        Boolean result = ThemeResources.cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
        ThemeResources.cachedContext = applicationContext;
        return result;
    }

    public static final Context applicationOf(ApplicationHolder holder) {
        Application application = holder.application;
        // Throws if the holder has no application instead of returning null.
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        return application;
    }

    // Three times the input, at least 3000 and at most max(8000, input + 1000).
    public static final long scaledTimeout(long value) {
        // For example, 500 gives 1500, raised to 3000; 4000 gives 12000, capped at 8000; 10000
        // gives 30000, capped at 11000.
        return RangesKt.coerceAtMost(RangesKt.coerceAtLeast(3L * value, 3000L), Math.max(8000L, value + 1000L));
    }

    public static InputConnection applyHintText(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        // Only fills a missing hint, and only when a connection was created; the connection is
        // returned unchanged.
        if (inputConnection != null && editorInfo.hintText == null) {
            ViewParent parent = view.getParent();
            while (true) {
                // The walk ends at the first parent that is not a View, leaving the hint unset if
                // no WithHint was found.
                if (!(parent instanceof View)) {
                    break;
                } else if (parent instanceof WithHint) {
                    editorInfo.hintText = ((WithHint) parent).getHint();
                    break;
                } else {
                    parent = parent.getParent();
                }
            }
        }
        return inputConnection;
    }

    public static Typeface resolveFont(ThemedHost themedHost, Integer value, Integer attr, int mask) {
        Typeface typeface = null;
        // Bit 2 clears attr, which leads to the IllegalArgumentException below.
        if ((mask & 2) != 0) {
            attr = null;
        }
        if (attr != null) {
            TypedArray typedArray = themedHost.context.getTheme().obtainStyledAttributes(new int[]{attr.intValue()});
            try {
                int resourceId = typedArray.getResourceId(0, 0);
                // A zero id means the attribute holds no resource reference, so null is returned;
                // a font that fails to load is logged and also yields null.
                if (resourceId != 0) {
                    try {
                        typeface = ResourcesCompat.getFont(themedHost.context, resourceId);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                typedArray.recycle();
                return typeface;
            } catch (Throwable e) {
                typedArray.recycle();
                throw e;
            }
        } else {
            throw new IllegalArgumentException("font: You must specify a resource ID or literal value");
        }
    }

    public static int resolveColor(ThemedHost themedHost, Integer value, Integer attr, Function0<Integer> colorFallback, int mask) {
        int color;
        if ((mask & 2) != 0) {
            attr = null;
        }
        if ((mask & 4) != 0) {
            colorFallback = null;
        }
        Intrinsics.checkNotNullParameter(themedHost, "$this$resolveColor");
        Context context = themedHost.context;
        Intrinsics.checkNotNullParameter(context, "context");
        if (attr != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr.intValue()});
            try {
                color = typedArray.getColor(0, 0);
                // A color of 0 counts as unset, so a fully transparent theme color also falls
                // through to the fallback.
                if (color == 0 && colorFallback != null) {
                    color = colorFallback.invoke();
                }
                return color;
            } finally {
                typedArray.recycle();
            }
        } else {
            // Without an attribute, value is used as a color resource id.
            color = ContextCompat.getColor(context, value);
            return color;
        }
    }
}
