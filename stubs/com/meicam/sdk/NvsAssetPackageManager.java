package com.meicam.sdk;

import java.io.File;
import java.util.HashMap;

/**
 * Stand-in for the engine's asset package manager: keeps which package (by uuid and type) is
 * installed from which file. The uuid is the package file's name up to its first dot.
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

    private final HashMap<String, String> installed = new HashMap<>();

    public synchronized int installAssetPackage(String packagePath, String licensePath, int type, boolean synchronous, StringBuilder packageId) {
        String uuid = new File(packagePath).getName().split("\\.")[0];
        packageId.append(uuid);
        if (installed.containsKey(type + "/" + uuid)) {
            return ASSET_PACKAGE_MANAGER_ERROR_ALREADY_INSTALLED;
        }
        installed.put(type + "/" + uuid, packagePath);
        return ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR;
    }

    public synchronized int upgradeAssetPackage(String packagePath, String licensePath, int type, boolean synchronous, StringBuilder packageId) {
        String uuid = new File(packagePath).getName().split("\\.")[0];
        packageId.append(uuid);
        if (!installed.containsKey(type + "/" + uuid)) {
            return ASSET_PACKAGE_MANAGER_ERROR_NOT_INSTALLED;
        }
        installed.put(type + "/" + uuid, packagePath);
        return ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR;
    }
}
