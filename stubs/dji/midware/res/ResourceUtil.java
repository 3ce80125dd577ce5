package dji.midware.res;

import android.content.Context;

// Stand-in for the link library's resource helper: a string resource of the app by its name, or null.
public class ResourceUtil {
    public static String getStringByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
