/*
 * Adds a runtime permission step to the editing screens. onCreate fills the list with camera,
 * audio and storage permissions. requestMissingPermissions narrows that list to the ones not yet
 * granted and launches StoragePermissionsActivity with request code 110. onActivityResult turns
 * that screen's result into a call on MainActivity or a jump to the system settings page.
 */
package garteto.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.evvedor.slideshowmaker.videomaker.activity.MainActivity;
import com.evvedor.slideshowmaker.videomaker.activity.StoragePermissionsActivity;

import garteto.manager.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePermissionActivity extends BaseEditActivity {
    public PermissionChecker permissionChecker;
    public List<String> permissions;

    /**
     * Builds the PermissionChecker on first use. For example, with camera and audio already
     * granted, the list shrinks to the two storage permissions and only those are requested. When
     * nothing is missing, no screen is launched.
     */
    public void requestMissingPermissions() {
        if (permissionChecker == null) {
            permissionChecker = new PermissionChecker(this);
        }
        List<String> checkPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (permissionChecker.lacksPermission(permission)) {
                checkPermissions.add(permission);
            }
        }
        // The field is overwritten with the filtered list, so later calls, hasAllPermissions
        // included, only look at the permissions that were missing at this point.
        permissions = checkPermissions;
        String[] strings = new String[checkPermissions.size()];
        permissions.toArray(strings);
        if (!permissions.isEmpty())
            StoragePermissionsActivity.startForResult(this, 110, strings);
    }

    /**
     * Returns false at the first permission still lacking, and true when the list is empty.
     */
    public boolean hasAllPermissions() {
        if (permissionChecker == null) {
            permissionChecker = new PermissionChecker(this);
        }
        for (String permission : permissions) {
            if (permissionChecker.lacksPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the permission request (code 110) is dispatched, by its result code. Code 0
        // requires this to be a MainActivity. Code 2 opens the app's system settings page.
        if (requestCode != 110) {
            return;
        }
        switch (resultCode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this;
                mainActivity.onPermissionGranted(mainActivity.pendingAction);
                break;
            case 2:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The list must be filled before super.onCreate, because the base class runs the subclass
        // init hooks from inside it, and any hook that checks or requests permissions needs the
        // list.
        permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.RECORD_AUDIO);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        super.onCreate(savedInstanceState);
    }
}
