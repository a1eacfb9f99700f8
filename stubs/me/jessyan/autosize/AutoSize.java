// Stand-in for AndroidAutoSize: scales density so the screen is 360dp wide.
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AutoSize {
    public static void autoConvertDensityOfGlobal(Activity activity) {
        DisplayMetrics sys = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The design width is fixed at 360dp here, whereas AndroidAutoSize reads it from its
        // config or manifest meta-data.
        float density = dm.widthPixels / 360f;
        float scaled = density * (sys.scaledDensity / sys.density);
        apply(dm, density, scaled, (int) (density * 160));
        apply(activity.getApplication().getResources().getDisplayMetrics(), density, scaled, (int) (density * 160));
    }

    public static void cancelAdapt(Activity activity) {
        DisplayMetrics sys = Resources.getSystem().getDisplayMetrics();
        apply(activity.getResources().getDisplayMetrics(), sys.density, sys.scaledDensity, sys.densityDpi);
        apply(activity.getApplication().getResources().getDisplayMetrics(), sys.density, sys.scaledDensity, sys.densityDpi);
    }

    private static void apply(DisplayMetrics dm, float density, float scaled, int dpi) {
        dm.density = density;
        dm.scaledDensity = scaled;
        dm.densityDpi = dpi;
    }
}
