package color;

import android.content.Context;

public class ColorDefaults {
    public static final Object lock = new Object();

    public static class Impl {
        public static int getColor(Context context, int id) {
            return context.getColor(id);
        }
    }
}
