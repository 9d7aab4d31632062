package ads.sdk.core.util.res;

import android.content.Context;

/**
 * Finds a resource id of the host app by name and type (0 when there is none). defPackage is
 * the host's package, taken from the first context given.
 */
public class ResourceFinder {
    public static String defPackage;
    private final Context context;

    private ResourceFinder(Context context) {
        this.context = context;
    }

    public static ResourceFinder from(Context context) {
        if (defPackage == null) {
            defPackage = context.getPackageName();
        }
        return new ResourceFinder(context);
    }

    public int getIdentifier(String pkg, String name, String type) {
        return context.getResources().getIdentifier(name, type, pkg);
    }
}
