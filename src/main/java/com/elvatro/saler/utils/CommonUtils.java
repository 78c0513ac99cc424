/*
 * Small static helpers for activities: runtime permission requests, hiding the keyboard, trimming
 * strings, date strings and a full-screen image preview. The three permission entry points share
 * requestMissing and differ only in the permission set and the request code. The request code
 * decides who handles the result: the form-page variant uses PermissionsUtils.REQUEST_CODE so that
 * PermissionsUtils reacts to denials, while results for the other two codes are left to the
 * calling activity.
 */
package com.elvatro.saler.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonUtils {

    /**
     * 启动时申请的权限请求码
     */
    public static final int REQUEST_CODE_INIT = 100;
    /**
     * 首页等申请定位权限的请求码
     */
    public static final int REQUEST_CODE_LOCATION = 127;

    private static final String[] INIT_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * 启动时申请设备信息、存储和相机权限（只申请尚未授予的）
     */
    public static void initPermissions(Activity activity) {
        requestMissing(activity, INIT_PERMISSIONS, REQUEST_CODE_INIT);
    }

    /**
     * 申请百度定位需要的定位权限（只申请尚未授予的）
     */
    public static void getBaiduPersimmions(Activity activity) {
        requestMissing(activity, LOCATION_PERMISSIONS, REQUEST_CODE_LOCATION);
    }

    /**
     * 表单页申请定位权限：请求码是PermissionsUtils的，被拒绝时由
     * PermissionsUtils.onRequestPermissionsResult提示去设置中开启
     */
    public static void getBaiduPersimmions2(Activity activity) {
        requestMissing(activity, LOCATION_PERMISSIONS, PermissionsUtils.REQUEST_CODE);
    }

    /**
     * Only permissions not yet granted are requested; when all are granted no request is made, so
     * onRequestPermissionsResult is not called for that request code.
     */
    private static void requestMissing(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * 关闭软键盘
     */
    public static void closekeyBoard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 去掉末尾的分隔符，如 ("5,9,", ",") 得到 "5,9"
     */
    public static String changeText(String text, String separator) {
        // Only one trailing separator is removed: ("5,9,,", ",") gives "5,9,", and null is
        // returned as null.
        if (text != null && text.endsWith(separator)) {
            return text.substring(0, text.length() - separator.length());
        }
        return text;
    }

    /**
     * 显示用的图片地址：null为""，其余原样（结果可再次传入）
     */
    public static String changeImageUrl(String url) {
        // An empty string also gives "", so the result is never null.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url;
    }

    /**
     * 当前时间按指定格式，如 "yyyy-MM-dd"
     */
    public static String getSystemTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 某年某月的第一天，如 ("2024", "05") 得到 "2024-05-01"
     */
    public static String getSupportStartDayofMonth(String year, String month) {
        // The parts are joined as given with no padding, so a month passed as "5" gives "-5-01"
        // rather than "-05-01".
        return year + "-" + month + "-01";
    }

    /**
     * 大图预览（可左右滑动），从第一张开始
     */
    public static void showZoomPic(Activity activity, List<String> urls) {
        List<LocalMedia> medias = new ArrayList<>();
        for (String url : urls) {
            // Every URL is marked as a JPEG network image, whatever its real type.
            medias.add(LocalMedia.parseHttpLocalMedia(url, PictureMimeType.ofJPEG()));
        }
        // The preview opens at index 0 with downloading turned off and images loaded through the
        // shared GlideEngine.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isNotPreviewDownload(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(0, medias);
    }
}
