/*
 * Asks the user for the runtime permissions that another activity passes in, and reports the
 * outcome as the activity result. startForResult packs the permission names into the intent.
 * onCreate requests them only when the checker reports one as lacking. onRequestPermissionsResult
 * folds the grant array into one result code and finishes.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import garteto.app.BaseActivity;
import garteto.manager.PermissionChecker;

public class StoragePermissionsActivity extends BaseActivity {
    public PermissionChecker permissionChecker;

    /**
     * The names travel under the same extra key that onCreate checks, so launching this activity
     * any other way without that key makes onCreate throw.
     */
    public static void startForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, StoragePermissionsActivity.class);
        intent.putExtra("com.meicam.sdkdemo.utils.permission.extra_permission", permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getIntent() == null || !getIntent().hasExtra("com.meicam.sdkdemo.utils.permission.extra_permission")) {
            throw new RuntimeException("PermissionsActivitystartActivityForResult!");
        }
        this.permissionChecker = new PermissionChecker(this);
        String[] stringArrayExtra = getIntent().getStringArrayExtra("com.meicam.sdkdemo.utils.permission.extra_permission");
        // request only if at least one permission is still missing
        boolean anyMissing = false;
        for (String permission : stringArrayExtra) {
            if (this.permissionChecker.lacksPermission(permission)) {
                anyMissing = true;
                break;
            }
        }
        // When nothing is lacking, no dialog is shown and the caller gets 0 at once, the same code
        // it gets when every requested permission is granted.
        if (anyMissing) {
            ActivityCompat.requestPermissions(this, stringArrayExtra, 0);
        } else {
            setResult(0);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 0, the one passed to requestPermissions in onCreate, is handled; any other
        // code leaves the activity open.
        if (requestCode == 0) {
            // -1: all granted, 1: denied, 2: denied without rationale; an interrupted request
            // delivers empty arrays and counts as denied
            int result = grantResults.length == 0 ? 1 : -1;
            // Example: grants [GRANTED, DENIED], where a rationale may still be shown, yield 1; a
            // denial with no rationale ends the loop at 2, and a later granted entry never resets
            // a 1.
            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])) {
                        result = 2;
                        break;
                    }
                    result = 1;
                }
            }
            if (result == -1) {
                result = 0;
            }
            setResult(result);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
