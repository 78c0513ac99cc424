/*
 * Reacts to the result of the location request started by CommonUtils.getBaiduPersimmions2. The
 * activity forwards its onRequestPermissionsResult here, and any denied permission opens one alert
 * that offers to jump to this app's detail page in system settings. Results with any other request
 * code are ignored.
 */
package com.elvatro.saler.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * 处理表单页定位权限（CommonUtils.getBaiduPersimmions2）的申请结果：
 * 有权限被拒绝时提示，并可打开本应用的系统设置页去开启
 */
public class PermissionsUtils {

    public static final int REQUEST_CODE = 128;

    private static PermissionsUtils instance;

    private PermissionsUtils() {
    }

    public static synchronized PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    public void onRequestPermissionsResult(final Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // Returning after the first denial keeps it to one dialog; an empty grantResults, as when
        // the request is interrupted, shows no dialog.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showSettingDialog(activity);
                return;
            }
        }
    }

    private void showSettingDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("定位权限被拒绝，无法获取当前位置，请在设置中开启定位权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: URI makes the settings screen open on this app's own
                        // details.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
