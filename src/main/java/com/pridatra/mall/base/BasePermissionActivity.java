/*
 * Activity base that adds runtime permission requests on top of BaseActivity. requestPermission2
 * creates a PermissionHelper and starts a request. The system result is forwarded to that helper
 * and then reduced to one outcome, which calls onPermissionsGranted or onPermissionsDenied. The
 * library callbacks here only log.
 */
package com.pridatra.mall.base;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fastaccess.permission.base.PermissionHelper;
import com.fastaccess.permission.base.callback.OnPermissionCallback;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

public abstract class BasePermissionActivity extends BaseActivity implements OnPermissionCallback {
    /**
     * Stays null until requestPermission2 is first called.
     */
    PermissionHelper permissionHelper = null;

    @Override
    public void onPermissionGranted(@NonNull String[] permissionName) {
        LogUtils.i("onPermissionGranted");

    }

    @Override
    public void onPermissionDeclined(@NonNull String[] permissionName) {
        LogUtils.i("onPermissionDeclined");

    }

    @Override
    public void onPermissionPreGranted(@NonNull String permissionsName) {
        LogUtils.i("onPermissionPreGranted");

    }

    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {
        LogUtils.i("onPermissionNeedExplanation");

    }

    @Override
    public void onPermissionReallyDeclined(@NonNull String permissionName) {
        LogUtils.i("onPermissionReallyDeclined");

    }

    @Override
    public void onNoPermissionNeeded() {
        LogUtils.i("onNoPermissionNeeded");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.i("onRequestPermissionsResult");
        // Forwarding happens only when a request was started through requestPermission2.
        if (permissionHelper != null) {
            this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        for (int i = 0; i < permissions.length; i++) {
            if (!TextUtils.isEmpty(permissions[i])){
                // Without a helper, any result that has a non-empty permission name returns here,
                // so neither onPermissionsGranted nor onPermissionsDenied runs.
                if (permissionHelper == null) return;
                permissionHelper.isPermissionGranted(permissions[i]);
            }
        }
        boolean isGranted = grantResults.length > 0;
        for (int isReq = 0; isReq < grantResults.length; ++isReq) {
            // 0 is PackageManager.PERMISSION_GRANTED, and any other result counts as a denial. An
            // empty grantResults array counts as denied.
            if (grantResults[isReq] != 0) {
                isGranted = false;
            }
        }
        if (isGranted) {
            onPermissionsGranted();
        } else {
            onPermissionsDenied();
        }

    }

    /**
     * Each call fetches the helper for this activity again and replaces the field. force is passed
     * to setForceAccepting before the request is made.
     */
    public void requestPermission2(boolean force, @NonNull Object obj) {
        this.permissionHelper = PermissionHelper.getInstance(this);
        permissionHelper.setForceAccepting(force).request(obj);
    }

    public void onPermissionReallyDeclined(@NonNull List<String> permissions) {

    }

    /**
     * Called from onRequestPermissionsResult when every grant result is 0.
     */
    protected void onPermissionsGranted() {
    }

    /**
     * Called when any grant result is non-zero or the result array is empty.
     */
    protected void onPermissionsDenied() {
    }


}
