/*
 * Lazily created singleton that looks up string resources by name in PARENT_PACKAGE_NAME through
 * the Resources of the context it was first created with.
 */
package com.lenovo.weather.theme.util;

import android.content.Context;
import android.content.res.Resources;

public class ParentResources {

    private static final String PARENT_PACKAGE_NAME = "com.lenovo.lewea";
    private static ParentResources sInstance;
    private Context mParentContext;
    private Resources mParentResources;

    private ParentResources(Context parentContext) {
        mParentContext = parentContext;
        mParentResources = parentContext.getResources();
    }

    /**
     * Only the first call's context is used; contexts passed on later calls are ignored.
     */
    public static ParentResources getInstance(Context parentContext) {
        if (sInstance == null) {
            sInstance = new ParentResources(parentContext);
        }
        return sInstance;
    }

    public String getString(String name) {
        int stringId = mParentResources.getIdentifier(name, "string", PARENT_PACKAGE_NAME);
        Logging.d("getString name = " + name);
        Logging.d("getString stringId = " + stringId);
        // getIdentifier returns 0 when no string of that name is found, and a single space is
        // returned instead of resolving id 0.
        if (stringId == 0) {
            return " ";
        }
        return mParentResources.getString(stringId);
    }
}
