/*
 * Each lookup uses the context's own package. getIdentifier yields 0 for an unknown name, which
 * getString then turns into a Resources.NotFoundException.
 */
package com.yk.e.util;

import android.content.Context;

/**
 * Looks the SDK's resources up by name.
 */
public final class ResourceUtil {

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static String getString(Context context, String name) {
        return context.getString(getIdentifier(context, name, "string"));
    }

    static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
