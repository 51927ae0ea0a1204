package font;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {
    public static Typeface getFont(Context context, int id) {
        return context.getResources().getFont(id);
    }
}
