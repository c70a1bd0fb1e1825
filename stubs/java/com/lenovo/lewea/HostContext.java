package com.lenovo.lewea;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;

/**
 * Stand-in for the host weather app's Context: its package name, so its default
 * SharedPreferences are its own, and its resources, packed by the build into target/host.ap_
 * from stubs/res.
 */
public class HostContext extends ContextWrapper {
    public static final String PACKAGE_NAME = "com.lenovo.lewea";
    private final Resources mResources;

    public HostContext(Context base) {
        super(base);
        AssetManager assets = new AssetManager();
        assets.addAssetPath(new File("target/host.ap_").getAbsolutePath());
        Resources own = base.getResources();
        mResources = new Resources(assets, own.getDisplayMetrics(), own.getConfiguration());
    }

    @Override
    public Resources getResources() {
        return mResources;
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }
}
