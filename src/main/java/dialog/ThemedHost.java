/*
 * Wraps one Context in a final field and is passed to ThemeResources.resolveColor and resolveFont
 * as the source of colours and fonts.
 */
package dialog;

import android.content.Context;

/**
 * Holds the themed context that resources are resolved against.
 */
public class ThemedHost {
    public final Context context;

    public ThemedHost(Context context) {
        this.context = context;
    }
}
