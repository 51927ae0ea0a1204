package fallback;

import dialog.NumberProvider;

/**
 * Supplies the colour to use when the theme's colour is unset.
 */
public interface ColorFallback extends NumberProvider {
}
