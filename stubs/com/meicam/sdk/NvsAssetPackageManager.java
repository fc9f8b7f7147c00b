package com.meicam.sdk;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the engine's asset package manager. A package is a properties file; its id is the
 * file name up to the first dot. Paths starting with "assets:/" are read from the app's assets.
 * A theme package may name a title caption text ("title") and its length in microseconds
 * ("titleDuration").
 */
public class NvsAssetPackageManager {
    public static final int ASSET_PACKAGE_TYPE_VIDEOFX = 0;
    public static final int ASSET_PACKAGE_TYPE_VIDEOTRANSITION = 1;
    public static final int ASSET_PACKAGE_TYPE_CAPTIONSTYLE = 2;
    public static final int ASSET_PACKAGE_TYPE_ANIMATEDSTICKER = 3;
    public static final int ASSET_PACKAGE_TYPE_THEME = 4;
    public static final int ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR = 0;
    public static final int ASSET_PACKAGE_MANAGER_ERROR_ALREADY_INSTALLED = 2;
    public static final int ASSET_PACKAGE_MANAGER_ERROR_NOT_INSTALLED = 4;
    public static final int ASSET_PACKAGE_MANAGER_ERROR_IO = 13;

    private final Context context;
    private final Map<String, Properties> packages = new HashMap<>();

    NvsAssetPackageManager(Context context) {
        this.context = context;
    }

    /**
     * The license path, type and synchronous flag are ignored here, and the package is read at
     * once on the calling thread; the engine's manager checks the package against its license, and
     * when synchronous is false it installs in the background and reports through its callback.
     */
    public synchronized int installAssetPackage(String assetPackageFilePath, String licenseFilePath, int type, boolean synchronous, StringBuilder assetPackageId) {
        String name = assetPackageFilePath.substring(assetPackageFilePath.lastIndexOf('/') + 1);
        String id = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        assetPackageId.setLength(0);
        assetPackageId.append(id);
        if (packages.containsKey(id)) {
            return ASSET_PACKAGE_MANAGER_ERROR_ALREADY_INSTALLED;
        }
        return load(assetPackageFilePath, id);
    }

    public synchronized int upgradeAssetPackage(String assetPackageFilePath, String licenseFilePath, int type, boolean synchronous, StringBuilder assetPackageId) {
        String name = assetPackageFilePath.substring(assetPackageFilePath.lastIndexOf('/') + 1);
        String id = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        assetPackageId.setLength(0);
        assetPackageId.append(id);
        if (!packages.containsKey(id)) {
            return ASSET_PACKAGE_MANAGER_ERROR_NOT_INSTALLED;
        }
        return load(assetPackageFilePath, id);
    }

    private int load(String assetPackageFilePath, String id) {
        Properties properties = new Properties();
        try (InputStream in = assetPackageFilePath.startsWith("assets:/")
                ? context.getAssets().open(assetPackageFilePath.substring("assets:/".length()))
                : new FileInputStream(assetPackageFilePath)) {
            properties.load(in);
        } catch (IOException e) {
            return ASSET_PACKAGE_MANAGER_ERROR_IO;
        }
        packages.put(id, properties);
        return ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR;
    }

    Properties getPackage(String id) {
        return packages.get(id);
    }
}
