package c.b.b.a.y0;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Stand-in for the media player library's utilities: the user agent.
 */
public class f0 {

    /**
     * "name/version (Linux;Android release)", with the app's version name, or "?" if unknown.
     */
    public static String c(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        // The library's version appends its own name and version after this; the stub leaves them
        // off.
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
