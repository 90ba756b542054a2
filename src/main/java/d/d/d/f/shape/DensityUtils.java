package d.d.d.f.shape;

import android.content.res.Resources;

public class DensityUtils {

    /**
     * dp to px at the system's display density, rounded to the nearest pixel.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
