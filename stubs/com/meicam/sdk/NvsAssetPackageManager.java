package com.meicam.sdk;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the engine's asset package manager: keeps which packages (by uuid and type) are
 * installed. A package is a properties file; its uuid is the file name up to the first dot. Paths
 * starting with "assets:/" are read from the app's assets. A theme package may name a title
 * caption text ("title") and its length in microseconds ("titleDuration").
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

    public synchronized int installAssetPackage(String assetPackageFilePath, String licenseFilePath, int type, boolean synchronous, StringBuilder assetPackageId) {
        String id = packageId(assetPackageFilePath, assetPackageId);
        if (packages.containsKey(type + "/" + id)) {
            return ASSET_PACKAGE_MANAGER_ERROR_ALREADY_INSTALLED;
        }
        return load(assetPackageFilePath, type + "/" + id);
    }

    public synchronized int upgradeAssetPackage(String assetPackageFilePath, String licenseFilePath, int type, boolean synchronous, StringBuilder assetPackageId) {
        String id = packageId(assetPackageFilePath, assetPackageId);
        if (!packages.containsKey(type + "/" + id)) {
            return ASSET_PACKAGE_MANAGER_ERROR_NOT_INSTALLED;
        }
        return load(assetPackageFilePath, type + "/" + id);
    }

    private static String packageId(String path, StringBuilder assetPackageId) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String id = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        assetPackageId.setLength(0);
        assetPackageId.append(id);
        return id;
    }

    private int load(String path, String key) {
        Properties properties = new Properties();
        try (InputStream in = path.startsWith("assets:/")
                ? context.getAssets().open(path.substring("assets:/".length()))
                : new FileInputStream(path)) {
            properties.load(in);
        } catch (IOException | IllegalArgumentException e) {
            return ASSET_PACKAGE_MANAGER_ERROR_IO;
        }
        packages.put(key, properties);
        return ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR;
    }

    synchronized Properties getPackage(int type, String id) {
        return packages.get(type + "/" + id);
    }
}
