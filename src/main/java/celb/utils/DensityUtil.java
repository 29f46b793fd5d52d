/*
 * Converts the screen's pixel size to dp by dividing by the display density and truncating the
 * result toward zero.
 */
package celb.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {
    public static int getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: 1080 px at density 3.0 gives 360 dp, and 411.4 becomes 411.
        return (int) (dm.widthPixels / dm.density);
    }

    public static int getScreenHeightDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.heightPixels / dm.density);
    }
}
