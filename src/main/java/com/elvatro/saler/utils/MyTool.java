/*
 * Collects static helpers used across the app. Device IDs are written into SHOPSetting. Objects
 * are persisted by serializing them with Java serialization, Base64-encoding the bytes and storing
 * them in a SharedPreferences file named after the key; save, read and SPclear share that naming
 * scheme, and SaveSearchText and getContactlist build on read and save. Money and percentage
 * formatting runs through get2double or get1double, which clean NaN and infinity with finiteOrZero
 * before BigDecimal rounding. The getWan family then adds 万, 亿 or 千万 units on top of that
 * rounding. Other helpers cover view animations, QR bitmaps, FTP upload, date padding, and
 * dashboard metric rows and menu tiles built from ManagerIndexInfo.
 */
package com.elvatro.saler.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.androidquery.AQuery;
import com.flyco.tablayout.widget.MsgView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.elvatro.saler.R;
import com.elvatro.saler.model.BaseData;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.ContactData;
import com.elvatro.saler.model.GroupText;
import com.elvatro.saler.model.ManagerIndexInfo;
import com.elvatro.saler.model.Order3;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.utils.view.HtmlTagHandler;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Only static members do any work; the public constructor holds no state.
 */
public class MyTool {

    /**
     * Holds the activity passed to GetMainActivity; stays null until that method is called.
     */
    public static Activity maincontext;
    public static Handler mainhandler;
    public static Handler animhandler;
    public static Handler animitemhandler;
    /**
     * AQuery bound to maincontext, rebuilt on every GetMainActivity call, so it always targets the
     * most recently registered activity.
     */
    public static AQuery aq;
    public static int minordernum=0;
    public static int countnum=0;

    public MyTool() {
    }

    /**
     * Must run before anything uses aq. Each call replaces both the stored activity and the AQuery
     * built from it.
     */
    public static void GetMainActivity(Activity mc){
        maincontext=mc;
        aq=new AQuery(maincontext);
    }

    /**
     * 截取可解析的json
     */
    public static String FilterJson(String s)
    {
        // Strips the XML envelope around a JSON body in both spellings the code accepts: double
        // quotes with CRLF, or single quotes without a line break. It also drops the closing
        // string tag. Every occurrence is removed, and input without the envelope comes back
        // unchanged.
        return s.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n" +
                "<string xmlns=\"http://service.example/\">","")
                .replace("</string>","").replace("<?xml version='1.0' encoding='utf-8'?><string xmlns='http://service.example/'>","");
    }

    /**
     * 设置设备基本信息
     */
    public static void setbasedata(Context context){
        //设备型号
        SHOPSetting.DEVICE=Build.DEVICE;
        //设备id
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE)==PackageManager.PERMISSION_GRANTED){
            // With READ_PHONE_STATE granted, getIMEI still falls back to ANDROID_ID and then the
            // Wi-Fi MAC. Without the permission, ANDROID_ID is read directly and no telephony call
            // is made.
            SHOPSetting.DEVICEID=MyTool.getIMEI(context);
        }else{
            SHOPSetting.DEVICEID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }
    //用来获取手机的IMEI码
    public static String getIMEI(Context context) {
        // The telephony service is queried first. getDeviceId can throw, for example on a
        // permission denial, and that is caught below so the fallbacks still run.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId="";
        try {
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-empty telephony ID wins immediately. The check below only runs when it was empty
        // or null.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        if(TextUtils.isEmpty(deviceId)){
            // First fallback is the ANDROID_ID settings key. It may also come back null or empty.
            deviceId=Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if(TextUtils.isEmpty(deviceId)){
                WifiManager wifiManager = (WifiManager)context. getSystemService(Context.WIFI_SERVICE);
                if(wifiManager!=null){
                    WifiInfo info = wifiManager.getConnectionInfo();
                    // Last fallback is the Wi-Fi MAC with its colons removed, for example
                    // "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff". If the Wi-Fi manager is null,
                    // the earlier empty or null value is returned.
                    deviceId = info.getMacAddress();
                    deviceId=deviceId.replaceAll(":","");
                }
            }
        }
        return deviceId;
    }

    /*
    使用SharedReferences 记录对象
     */
    public static void save(Object obj,Context act,String Classname) {
        // Each key gets its own preferences file named "base64" plus the key, opened in mode 0
        // (private). Inside that file the value is stored under the key itself, the same layout
        // read and SPclear expect.
        SharedPreferences SP = act.getSharedPreferences("base64"+Classname, 0);
        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // obj and everything it references must be Serializable. Otherwise writeObject throws
        // NotSerializableException, which is an IOException, so it is caught and nothing is
        // written.
        try {
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(obj);
            // 将字节流编码成base64的字符窜

            String base64Str = new String(
                    Base64.encodeBase64(baos.toByteArray()));
            // commit writes synchronously on the calling thread, so a read right after this call
            // sees the new value.
            SharedPreferences.Editor editor = SP.edit();
            editor.putString(Classname,base64Str);
            editor.commit();
        } catch (IOException e) {

            System.out.print(e.toString());
        }
        Log.i("ok", "存储成功");

    }

    /**
     * Wipes only the six files listed here: the user and the five shopping-cart lists. Other keys
     * saved through save, such as SearchList or ContactData, survive.
     */
    public static void SPclear(Context act){
        List<String> keylist=new ArrayList<>();
        keylist.add("User");
        keylist.add("shoppingcartlist-C");
        keylist.add("shoppingcartlist-B");
        keylist.add("shoppingcartlist-RDC");
        keylist.add("shoppingcartlist-GroupProduct");
        keylist.add("shoppingcartlist-GroupPart");
        for (String key:keylist
             ) {
            // The file name must match the "base64" plus key pattern used by save, or the clear
            // would hit an empty file.
            SharedPreferences SP = act.getSharedPreferences("base64"+key, 0);
            SharedPreferences.Editor editor = SP.edit();
            editor.clear();
            editor.commit();
        }
        Log.i("ok", "存储成功");

    }

    /**
     * Reverses save. A missing key yields "", which decodes to zero bytes. The ObjectInputStream
     * constructor then fails with an IOException, which is caught and leaves obj null.
     */
    public static Object read(Context act,String Classname) {
        SharedPreferences mySharePreferences = act.getSharedPreferences("base64"+Classname, 0);
        String base64 = mySharePreferences.getString(Classname, "");
        String ss="";
        // 读取字节
        byte[] base64Bytes = Base64.decodeBase64(base64.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        Object obj = null;
        // 封装到流里
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            // 再次读取
            try {
                obj = ois.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only two keys get defaults when nothing could be read: "User" gives a fresh User and
        // "UserType" gives an empty string. Every other key returns null, so callers must
        // null-check before casting.
        if(Classname.equals("User")){
            if(obj==null){
                return new User();
            }else{
                return obj;
            }
        }else if(Classname.equals("UserType")){
            if(obj==null){
                return ss;
            }else{
                return obj;
            }
        }else{
            return obj;
        }
    }

    // 生成二维码
    public static Bitmap CreateTwoDCode(String content, int widthAndHeight) throws WriterException {
        // Encodes at two thirds of the requested side using integer math, for example 300 gives
        // 200 and 100 gives 66. The returned matrix can be larger than asked, so the real size is
        // read back from it.
        BitMatrix matrix =new MultiFormatWriter().encode(content,
                BarcodeFormat.QR_CODE, widthAndHeight*2/3, widthAndHeight*2/3);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // Only set modules are painted opaque black. Unset entries stay 0, which in
                // ARGB_8888 is fully transparent, so the bitmap has no white background.
                if (matrix.get(x, y))
                {
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * The argument is a duration in milliseconds. For example, 90061000 ms is 1 day, 1 hour, 1
     * minute and 1 second, so this returns 1.
     */
    public static int getDeadDays(long l){
        return (int)(l / (1000 * 60 * 60 * 24));
    }

    /**
     * Hours left after whole days are removed; 90061000 gives 1. Negative inputs give negative
     * parts because Java's % keeps the sign.
     */
    public static int getDeadHour(long l){
        return (int)((l % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
    }

    /**
     * Minutes left after whole hours are removed; 90061000 gives 1.
     */
    public static int getDeadMinute(long l){
        return (int)(((l % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60));
    }
    /**
     * Returns whole seconds within the current minute, not milliseconds; 90061000 gives 1.
     */
    public static int getDeadMills(long l){
        return (int)((((l % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / (1000));
    }

    /**
     * Maps codes 1 to 4 to a label with a trailing " + ": luck, stamina, experience or slot
     * capacity. Other numbers give "". Empty input returns "" early, but non-numeric text throws
     * NumberFormatException.
     */
    public static String GetTargetProperty(String code){
        if(TextUtils.isEmpty(code)){
            return "";
        }
        int C=Integer.valueOf(code);
        String pstr="";
        switch (C){
            case 1:
                pstr="幸运值 + ";
                break;
            case 2:
                pstr="体力值 + ";
                break;
            case 3:
                pstr="经验值 + ";
                break;
            case 4:
                pstr="格子容量 + ";
                break;
            default:
        }
        return pstr;
    }

    /**
     * Values below 1 are treated as fractions and become percentages, for example "0.25" gives
     * "25.0%". Values of 1 or more come back untouched with no percent sign. Unparseable text
     * throws.
     */
    public static String GetEffectiveness(String rate){
        if(Double.valueOf(rate)<1){
            rate=Double.valueOf(rate)*100+"%";
        }
        return rate;
    }

    /*
    层叠运动
     */
    public static void addshopcartAnim( View btn){
        // Scale, fade, move and spin play together. The view shrinks from 2x to 0.2x and fades
        // from 0.8 to 0 over one second while it moves from (0, screen height/5) to (screen
        // width-50, 0). The move reads SHOPSetting screen sizes, which must already be filled in.
        AnimationSet as = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(2.0f, 0.2f, 2.0f, 0.2f);
        sa.setDuration(1000);
        AlphaAnimation aa = new AlphaAnimation(0.8f,0.0f);
        aa.setDuration(1000);
        TranslateAnimation ta = new TranslateAnimation(0, SHOPSetting.SCREEN_WIDTH-50 , SHOPSetting.SCREEN_HEIGHT/5, 0);
        ta.setDuration(1000);
        RotateAnimation ra = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        // A repeat count of 5 means six 500 ms turns about the view's centre, so the spin runs
        // three seconds, longer than the other parts.
        ra.setRepeatCount(5);
        ra.setDuration(500);
        as.addAnimation(sa);
        as.addAnimation(aa);
        as.addAnimation(ta);
        as.addAnimation(ra);
        if (btn != null) {
            btn.startAnimation(as);
            // The view is hidden right after the animation starts. The animation still draws while
            // it runs, and the view stays invisible once it ends.
            btn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Variant without the spin. It fades only down to 0.3 and ends 100 px from the right edge
     * instead of 50.
     */
    public static void addshopcartAnim( View btn,Activity a){
        AnimationSet as = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(2.0f, 0.2f, 2.0f, 0.2f);
        sa.setDuration(1000);
        AlphaAnimation aa = new AlphaAnimation(0.8f,0.3f);
        aa.setDuration(1000);
        TranslateAnimation ta = new TranslateAnimation(0, SHOPSetting.SCREEN_WIDTH-100 , SHOPSetting.SCREEN_HEIGHT/5, 0);
        ta.setDuration(1000);
        as.addAnimation(sa);
        as.addAnimation(aa);
        as.addAnimation(ta);

        if (btn != null) {
            btn.startAnimation(as);
            btn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Grows from half size with the pivot at the top centre while fading in over 500 ms. view must
     * not be null, since it is used without a check.
     */
    public static  void showView(View view){
        AnimationSet as = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0f);
        sa.setDuration(500);
        AlphaAnimation aa = new AlphaAnimation(0.2f,1.0f);
        aa.setDuration(500);
        as.addAnimation(sa);
        as.addAnimation(aa);
        view.startAnimation(as);
        view.setVisibility(View.VISIBLE);
    }
    /**
     * Reverse of showView in 250 ms. GONE, unlike INVISIBLE, also removes the view from layout
     * once it ends. A null view is skipped.
     */
    public static  void hideView(View view){
        AnimationSet as = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0f);
        sa.setDuration(250);
        AlphaAnimation aa = new AlphaAnimation(1.0f,0f);
        aa.setDuration(250);
        as.addAnimation(sa);
        as.addAnimation(aa);
        if (view != null) {
            view.startAnimation(as);
            view.setVisibility(View.GONE);
        }
    }
    
    public static Bitmap convertToBlackWhite(Bitmap bmp) {
        int width = bmp.getWidth(); // 获取位图的宽
        int height = bmp.getHeight(); // 获取位图的高
        int[] pixels = new int[width * height]; // 通过位图的大小创建像素点数组

        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        // Forces every output pixel opaque whatever the source alpha was.
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];

                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);

                // Weighted luminance. For example, red 200, green 100 and blue 50 give 60 + 59 +
                // 5.5 = 124.5, truncated to 124 and copied into all three channels.
                grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[width * i + j] = grey;
            }
        }
        // RGB_565 keeps no alpha channel and stores fewer bits per channel, so the grey levels are
        // quantised when written.
        Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        newBmp.setPixels(pixels, 0, width, 0, 0, width, height);
        // The target size equals the source size, so this returns a scaled copy with the same
        // dimensions rather than a crop.
        Bitmap resizeBmp = ThumbnailUtils.extractThumbnail(newBmp, width, height);
        return resizeBmp;
    }

    public static ArrayList<String> listAlldir(Context context) {
        // The intent only serves to carry the external images URI; it is never started.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Uri uri = intent.getData();

        ArrayList<String> list = new ArrayList<String>();
        String[] proj = { MediaStore.Images.Media.DATA };
        // 查询媒体库中所有图片的路径
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                File file = new File(path);
                String abPath = file.getAbsolutePath();
                list.add(abPath);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Returns the second-to-last "/" segment, for example "a/b/c.jpg" gives "b". split drops
     * trailing empty parts, so "a/b/" gives "a". Input with no slash produces a one-element array
     * and index -1 throws.
     */
    public static String getfileinfo(String srt){
        String[] urlstr = srt.split("/");
        if(urlstr!=null){
            return urlstr[urlstr.length-2];
        }else{
            return null;
        }
    }

    /**
     * Returns the last "/" segment, for example "a/b/c.jpg" gives "c.jpg". Input with no slash
     * comes back whole.
     */
    public static String getfilename(String srt){
        String[] urlstr = srt.split("/");
        if(urlstr!=null){
            return urlstr[urlstr.length-1];
        }else{
            return null;
        }
    }

    /**
     * Same paths as listAlldir in reversed order, so the last row the provider returned comes
     * first.
     */
    public static List<String> LocalCameraFileList(Context context){
        List<String> picdirlist=listAlldir(context);
        List<String> showlist=new ArrayList<>();
        if(picdirlist!=null){
            for(int i=picdirlist.size()-1;i>=0;i--){
                showlist.add(picdirlist.get(i));
            }
        }
        return showlist;
    }

    /**
     * Cleans NaN and infinity to 0, then rounds half-up to two places. new BigDecimal(double)
     * keeps the exact binary value, so 2.675, stored just below that value, rounds to 2.67.
     */
    public static double get2double(double d){
        d=finiteOrZero(d);
        BigDecimal bg = new BigDecimal(d);
        double f1 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }

    /**
     * One-place version of get2double, for example 1.25 gives 1.3 and 12.3456 gives 12.3. NaN and
     * infinity become 0.0.
     */
    public static double get1double(double d){
        d=finiteOrZero(d);
        BigDecimal bg = new BigDecimal(d);
        double f1 = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }

    /**
     * Null or empty input counts as zero. Parsing the decimal text avoids binary error, so "2.675"
     * gives 2.68. Non-numeric text throws NumberFormatException.
     */
    public static double get2double(String s){
        BigDecimal b=new BigDecimal(TextUtils.isEmpty(s)?"0.00":s);
        double bg=b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return bg;
    }
    /**
     * Always prints two decimals, for example "3" gives "3.00" and "1.005" gives "1.01". The
     * output follows the default locale's formatting.
     */
    public static String get2double2(String s){
        BigDecimal b=new BigDecimal(TextUtils.isEmpty(s)?"0.00":s);
        double bg=b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.format("%.2f",bg);
    }
    /**
     * Takes a fraction and returns a percentage. "0.12345" rounds to 0.1235 at four places, then
     * prints "12.35%".
     */
    public static String get2doubleStrPecent(String s){
        BigDecimal b=new BigDecimal(TextUtils.isEmpty(s)?"0.00":s);
        double bg=b.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.format("%.2f",bg*100)+"%";
    }
    /**
     * Takes a value that is already a percentage, for example "12.345" gives "12.35%".
     */
    public static String get2doubleStrPecent2(String s){
        BigDecimal b=new BigDecimal(TextUtils.isEmpty(s)?"0.00":s);
        double bg=b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.format("%.2f",bg)+"%";
    }
    /**
     * Rounds half-up to an integer, away from zero on ties: "2.5" gives 3 and "-2.5" gives -3.
     * Null or empty gives 0.
     */
    public static int get0double(String s){
        BigDecimal b=new BigDecimal(TextUtils.isEmpty(s)?"0":s);
        int bg=b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        return bg;
    }

    /**
     * Converts metres to kilometres at two places, for example "1234" gives "1.23km". Double's
     * toString applies, so "1000" gives "1.0km".
     */
    public static String getKM(String s){
        double d=Double.parseDouble(s);
        d=get2double(d/1000);
        return d+"km";
    }

    /**
     * Rounds the fraction to two places first, then scales to a whole percentage: 0.456 becomes
     * 0.46, which gives "46%". NaN or infinity from a zero division becomes "0%" via get2double;
     * "0.00%" appears only if an exception escapes.
     */
    public static String getpecent(double d){
        try {
            d = get2double(d)*100;
        return new BigDecimal(""+d).setScale(0, BigDecimal.ROUND_HALF_UP)+"%";
        }catch (Exception e){
            return "0.00%";
        }
    }

    /**
     * Same rounding as getpecent but from text. Two-character results such as "5%" get two leading
     * spaces so they line up with "46%". Parse failures give "  0%".
     */
    public static String getpecentlength(String ds){
        try {
            double d = get2double(ds)*100;

            String sb=new BigDecimal(""+d).setScale(0, BigDecimal.ROUND_HALF_UP)+"%";

            if(sb.length()==2){
                sb="  "+sb;
            }
            return sb;
        }catch (Exception e){
            return "  0%";
        }
    }

    /**
     * Reads UTF-8 lines and appends "\n" after each, the last one included, so CRLF input ends up
     * with LF only. The stream is not closed here; the caller still owns it.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Keeps the ten most recent distinct search terms, newest last, in the "SearchList" key. A
     * null term is ignored.
     */
    public static void SaveSearchText(Context context,String text){
        if(text!=null){
            List<String> namelist = (List<String>) read(context,"SearchList");
            if(namelist!=null){
                if(namelist.size()>0){
                    for (String st:namelist
                         ) {
                        // A repeated term is removed so the append below moves it to the end. The
                        // break stops iteration at once, which avoids a
                        // ConcurrentModificationException from removing inside a for-each.
                        if(text.equals(st)){
                            namelist.remove(st);
                            break;
                        }
                    }
                }
            }else{
                namelist=new ArrayList<>();
            }
            namelist.add(text);
            // Only one element can be over the cap after a single add, so dropping index 0 evicts
            // the oldest term. For example, 10 stored terms plus 1 new gives 11, trimmed back to
            // 10.
            if(namelist.size()>10){
                namelist.remove(0);
            }
            save(namelist, context, "SearchList");
        }
    }

    /**
     * Filters the cached ContactData list down to entries whose smi id equals sm_id. When nothing
     * is cached, the result is an empty list rather than null.
     */
    public static List<ContactData> getContactlist(Activity act,String sm_id){
        List<ContactData> ldl_old= (List<ContactData>) MyTool.read(act, "ContactData");
        List<ContactData>  ldl=new ArrayList<>();
        if(ldl_old!=null){
            for (ContactData con: ldl_old
                 ) {
                if(con.getSmi_id().equals(sm_id)){
                    ldl.add(con);
                }
            }
        }
        return ldl;
    }

    /**
     * Ascending map scale steps, one per zoom level counted down from 20.
     */
    static private final int[] SCALES = {20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000, 200000, 500000, 1000000, 2000000};
    /**
     * Returns 20 minus the index of the first scale above zoom. For example, 150 first exceeds 200
     * at index 3, giving 17. Values under 20 give 20, and values of 2000000 or more fall through
     * the loop and also give 20.
     */
    public static int returnMapZoom(double zoom) {
        for (int index = 0; index < SCALES.length; index++)
            if (SCALES[index] > zoom) {
                return 20 - index;
            }
        return 20;
    }

    //保留2位小数点
    public static double gettwodouble(double num){
        // Unlike get2double, this does not clean the input first, so NaN or infinity make the
        // BigDecimal constructor throw NumberFormatException.
        BigDecimal b=new BigDecimal(num);
        double bg=b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return bg;
    }

    public static String getSaveAmount(String amount){
        if(amount.contains("@")){
            amount=amount.substring(0,3)+"*****"+
                    amount.substring(amount.lastIndexOf("@"),amount.length());
        }else{
            if(amount.length()>6){
                amount=amount.substring(0,3)+"*****"+
                        amount.substring(amount.length()-3,amount.length());
            }else if(amount.length()>=2){
                amount=amount.substring(0,1)+"******"+
                        amount.substring(amount.length()-1,amount.length());
            }
        }
        return amount;
    }

    /**
     * Counts the characters removed by the regex, plus one. For a single-character separator that
     * is the number of segments: "a,b,c" with "," gives 5 - 3 + 1 = 3. Null or empty gives 0.
     */
    public static int backcharNum(String str, String regex){
        if(TextUtils.isEmpty(str)){
            return 0;
        }else{
            return str.length()-str.replaceAll(regex,"").length()+1;
        }
    }

    public static boolean FtpConnect(FTPClient ftpClient,String remotePath, String hostname, int port, String username,
                                      String password)
            throws Exception {
        // Order matters: connect, active mode, login, then binary type. Any exception from these
        // propagates to the caller.
        ftpClient.connect(hostname, port);
        ftpClient.enterLocalActiveMode();
        ftpClient.login(username, password);
        ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
        // Only the reply of the last command, the file-type change, is checked here. Anything
        // outside 2xx disconnects and returns false.
        if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
            ftpClient.disconnect();
            return false;
        }
        // On success, the client is left in remotePath, where upload creates its files and
        // folders.
        ftpClient.changeWorkingDirectory(remotePath);
        return true;
    }

    /**
     * Mirrors a local file or folder into the client's current remote directory. I/O errors
     * propagate as exceptions.
     */
    public  static void upload(FTPClient ftpClient,File fileOrDirectory)throws Exception{
        if(fileOrDirectory.isDirectory()){
            // A folder is created remotely under its own name and entered, so its children land
            // inside it.
            ftpClient.makeDirectory(fileOrDirectory.getName());
            ftpClient.changeWorkingDirectory(fileOrDirectory.getName());
            String[] files=fileOrDirectory.list();
            int i;
            for(i=0;i<files.length;i++){
                File file1=new File(fileOrDirectory.getPath()+File.separator+files[i]);
                if(file1.isDirectory()){
                    upload(ftpClient,file1);
                    // After a child folder returns, the client steps back up so later siblings are
                    // stored at the right level. The top-level call does not step back, so the
                    // client ends inside the uploaded folder.
                    ftpClient.changeToParentDirectory();
                }else{
                    File file2=new File(fileOrDirectory.getPath()+File.separator+files[i]);
                    FileInputStream input=new FileInputStream(file2);
                    // Each local stream is closed in finally, so a failed storeFile does not leak
                    // the file handle.
                    try {
                        ftpClient.storeFile(file2.getName(),input);
                    } finally {
                        input.close();
                    }
                }
            }
        }else{
            File file=new File(fileOrDirectory.getPath());
            FileInputStream input=new FileInputStream(file);
            try {
                ftpClient.storeFile(file.getName(),input);
            } finally {
                input.close();
            }
        }
    }

    /**
     * Values of magnitude 10000 or more are divided by 10000 and rounded to one place, with no
     * unit added: "123456" gives "12.3". Smaller values are rounded to one place as they are.
     * Empty input is read as 0.
     */
    public static String get1Wan(String price){
        double d=Double.parseDouble(TextUtils.isEmpty(price)?"0":price);
        if(d>=10000 || d<=-10000){
            d=get1double(d/10000);
            return d+"";
        }else{
            d=get1double(d);
            return d+"";
        }
    }

    public static Spanned get1WanText(Context context,String price){
        double d=Double.parseDouble(TextUtils.isEmpty(price)?"0":price);
        if(d>=10000 || d<=-10000){
            d=get1double(d/10000);
            // The 万 unit goes into a custom myfont tag that HtmlTagHandler renders at 15 dp
            // converted to pixels. Below the threshold, the value is a plain two-place number.
            return Html.fromHtml(d+"<myfont size='"+DensityUtil.dip2px(context,15)+"px'>"+
                    "万"+"</myfont>",null,new HtmlTagHandler("myfont"));
        }else{
            d=get2double(d);
            return Html.fromHtml(d+"");
        }
    }

    public static String getWan(String price){
        // Empty or null text is read as 0 before delegating to the double version.
        return getWan(Double.valueOf(Double.parseDouble(TextUtils.isEmpty(price)?"0":price)));
    }

    /**
     * At magnitude 10000 or more, divides and rounds to two places with no unit: 123456 gives
     * "12.35". Smaller values are rounded to two places.
     */
    public static String getWan(double d){
        if(d>=10000 || d<=-10000){
            d=get2double(d/10000);
            return d+"";
        }else{
            d=get2double(d);
            return d+"";
        }
    }

    //带html格式的金额
    public static Spanned getWanText(String price){
        // Empty or null text counts as 0, which is how GetMainData and GetManagerData show a null
        // GMV as 0.
        return getWanText(Double.valueOf(Double.parseDouble(TextUtils.isEmpty(price)?"0":price)));
    }
    
    //金额相加
    public static Spanned getWanText2(String price,String price2){
        double d=Double.parseDouble(TextUtils.isEmpty(price)?"0":price);
        double d2=Double.parseDouble(TextUtils.isEmpty(price2)?"0":price2);
        // The sum is rounded to two places before unit formatting.
        d=get2double(d+d2);
        return getWanText(Double.valueOf(d));
    }
    
    //金额相减
    public static Spanned getWanText3(String price,String price2){
        double d=Double.parseDouble(TextUtils.isEmpty(price)?"0":price);
        double d2=Double.parseDouble(TextUtils.isEmpty(price2)?"0":price2);
        // The difference is rounded first, and a negative result is clamped to zero: "5" minus "8"
        // gives -3, which is shown as "0.0".
        d=get2double(d-d2);
        if(d<0){
            return getWanText("0");
        }else{
            return getWanText(Double.valueOf(d));
        }
    }

    public static Spanned getWanText4(String price){
        // Formats the absolute value, so "-23456" renders like "23456".
        return getWanText(Math.abs(Double.valueOf(Double.parseDouble(TextUtils.isEmpty(price)?"0":price))));
    }
    public static String getABS(String price){
        // Plain absolute value using Double's toString, for example "-12" gives "12.0".
        return Math.abs(Double.valueOf(Double.parseDouble(TextUtils.isEmpty(price)?"0":price)))+"";
    }

    public static Spanned getWanText(double d){
        // Three tiers. Magnitudes of 100000000 or more become 亿 at two places: 123456789 gives
        // 1.23亿. From 10000000 up they become 万 at one place: 12345678 gives 1234.6万. From 10000
        // up they become 万 at two places: 123456 gives 12.35万. The unit is wrapped in small HTML
        // text.
        if(d>=100000000 || d<=-100000000 ){
            d=get2double(d/100000000);
            return Html.fromHtml(d+"<font><small>亿</small></font>");
        }else{
            if(d>=10000 || d<=-10000 ){
                if(d>=10000000 || d<=-10000000){
                    d=get1double(d/10000);
                }else{
                    d=get2double(d/10000);
                }
                return Html.fromHtml(d+"<font><small>万</small></font>");
            }else{
                d=get2double(d);
                // Below 10000 there is no unit, just two-place rounding, for example 5 gives
                // "5.0".
                return Html.fromHtml(d+"");
            }
        }
    }
    
    /**
     * Plain-text version with a single 万 tier and no 亿 tier, so 123456789 gives "12345.68万".
     */
    public static String getWanTextString(double d){
        if(d>=10000 || d<=-10000){
            d=get2double(d/10000);
            return d+"万";
        }else{
            d=get2double(d);
            return d+"";
        }
    }

    public static String getFullWanTextString(double d){
        // From 10000000 up the unit is 千万 at one place: 12345678 gives "1.2千万". From 10000 up it
        // is 万 at one place: 54321 gives "5.4万". Everything else is rounded to one place.
        if(d>=10000000 || d<=-10000000){
            d=get1double(d/10000000);
            return d+"千万";
        }else{
            if(d>=10000 || d<=-10000 ){
                d=get1double(d/10000);
                return d+"万";
            }else{
                d=get1double(d);
                return d+"";
            }
        }
    }

    /**
     * Uses the same 10000 threshold as getWan, so callers can pick a unit label that matches the
     * formatted number.
     */
    public static boolean isWan(String price){
        double d=Double.parseDouble(TextUtils.isEmpty(price)?"0":price);
        if(d>=10000 || d<=-10000){
            return true;
        }else{
            return false;
        }
    }

    //取月份数和日数
    public static String GetMonthDay(int integer,String daytype){
        String str="";
        // The month is zero-based and printed plus one with padding: 0 gives "01", 8 gives "09",
        // and 9 gives "10", which is why the test is below 9.
        if(daytype.equals("month")){
            if(integer<9){
                str="0"+(integer+1);
            }else{
                str=""+(integer+1);
            }
        }else if(daytype.equals("day")){
            // The day is printed as given and padded below 10, so 5 gives "05". Any daytype other
            // than "month" or "day" gives "".
            if(integer<10){
                str="0"+(integer);
            }else{
                str=""+(integer);
            }
        }
        return  str;
    }


    /**
     * Concatenates the year with the padded month (index plus one) and the padded day, with no
     * separators.
     */
    public static String GetDateText(int year,int month,int day){
        return year+GetMonthDay(month,"month")+GetMonthDay(day,"day");
    }

    /**
     * Same fields as GetDateText joined with "-".
     */
    public static String GetDateText2(int year,int month,int day){
        return year+"-"+GetMonthDay(month,"month")+"-"+GetMonthDay(day,"day");
    }
    /**
     * Month and day only, padded, for example month index 2 and day 7 give "03-07".
     */
    public static String GetDateTextMD(int month,int day){
        return GetMonthDay(month,"month")+"-"+GetMonthDay(day,"day");
    }

    /**
     * Year and padded month only, joined with "-".
     */
    public static String GetDateText2(int year,int month){
        return year+"-"+GetMonthDay(month,"month");
    }

    //删除提示dialog
    public static AlertDialog CreateDeleteDialog(Activity context,String Text,final Handler handler,final Message msg){
        // The dialog is returned unshown, so the caller must call show().
        final AlertDialog dialog = new AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT).create();
        dialog.setMessage(Text);
        // The cancel button has no action of its own; pressing it simply lets the dialog close.
        dialog.setButton2("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.setButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirm button hands msg to the handler; the deletion itself is done by
                // whoever handles that message.
                handler.sendMessage(msg);
            }
        });
        return dialog;
    }

    //签到页面，取得分组名称
    public static String GetGroupText(User user,String id){
        String name="";
        for (GroupText gt: user.getGroups()
                ) {
            if(gt.getId().equals(id)){
                name=gt.getName();
                return name;
            }
        }
        return user.getGroups().get(0).getName();
    }

    //判断分类是否被选中
    public  static boolean IsSelectedCategory(Category category,List<Category> list){
        boolean canbeadd=true;
        if(list.size()>0 && list.get(0).getId()!=null){
            for (Category c:list
                    ) {
                if(c.getId().equals(category.getId())){
                    canbeadd=false;
                    break;
                }
            }
        }
        return canbeadd;
    }

    //关闭手机键盘
    public static void hideKeyboard(Activity act) {
        InputMethodManager imm =
                (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is only hidden when the input method is active and the focused view has a
        // window token; otherwise the call does nothing.
        if (imm.isActive()
                && act.getCurrentFocus() != null) {
            if (act.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    //转换floatNaN 并判断
    public static float finiteOrZero(float money){
        if(Float.isInfinite(money) || Float.isNaN(money)){
            return 0;
        }
        return money;
    }
    /**
     * Double version used by get2double and get1double. It is how a zero division upstream, such
     * as 0/0 giving NaN or 5/0 giving infinity, ends up displayed as 0.
     */
    public static double finiteOrZero(double money){
        if(Double.isInfinite(money) || Double.isNaN(money)){
            return 0;
        }
        return money;
    }

    /**
     * Accepts exactly 11 digits whose first digit is 1. The length check rejects other sizes
     * before the regex runs. A null number throws.
     */
    public static boolean isPhoneNumber(String number) {
        int len = number.length();
        if(len != 11){
            return false;
        }

        Pattern p = Pattern.compile("^((1[0-9]))\\d{9}$");
        Matcher m = p.matcher(number);
        if(!m.matches()){
            return false;
        }

        return true;
    }

    /**
     * Builds dashboard rows pairing each title in Mainstrs with a value. It adds 20 rows when info
     * is present and 16 zero rows, indexes 0 to 15 only, when it is null.
     */
    public static List<BaseData> GetMainData(ManagerIndexInfo mainindexinfo){
        String[] Mainstrs={"日GMV","日非大通占比","日客单价","月客单产","日成交门店"
                ,"日/月纯新门店","单均SKU数","店均SKU数","BD月人均SKU","日人均拜访量"
                ,"月成交客数","客户总数","客户成交率","次月复购率","月老客复购率","月新客复购率","R5日销售额","R5月销售额"
                 , "日总成交门店", "月总成交门店"};
        String shop="0";
        String salecount="0";
        String monthsalecount="0";
        String day_price_un="0";
        List<BaseData> maindatalist=new ArrayList<>();
        if(mainindexinfo!=null){
            // The money type picks which figures feed the GMV, customer-price and count rows: "0"
            // total, "1" total minus non-dt, "2" non-dt only, "3" zeros, and anything else the
            // total. Every branch divides the total day price by the chosen count.
            if( !TextUtils.isEmpty(mainindexinfo.getMoney_type())){
                if(mainindexinfo.getMoney_type().equals("0")){
                    shop=mainindexinfo.getDay_price();
                    // A count of "0" makes the division infinite or NaN, which get2double turns
                    // into 0.0.
                    day_price_un=String.valueOf(get2double(Double.parseDouble(mainindexinfo.getDay_price())/Double.parseDouble(mainindexinfo.getDay_pay_user_count()))) ;
                    salecount=mainindexinfo.getDay_pay_user_count();
                    monthsalecount=String.valueOf(mainindexinfo.getMonth_pay_user_count());
                }else if(mainindexinfo.getMoney_type().equals("1")){
                    shop=String.valueOf(Double.parseDouble(mainindexinfo.getDay_price())-Double.parseDouble(mainindexinfo.getDay_price_ndt()));
                    day_price_un=String.valueOf(get2double(Double.parseDouble(mainindexinfo.getDay_price())/Double.parseDouble(mainindexinfo.getDay_pay_user_count_dt())));
                    salecount=mainindexinfo.getDay_pay_user_count_dt();
                    monthsalecount=String.valueOf(mainindexinfo.getMonth_pay_user_count_dt());
                }else if(mainindexinfo.getMoney_type().equals("2")){
                    shop=mainindexinfo.getDay_price_ndt();
                    day_price_un=String.valueOf(get2double(Double.parseDouble(mainindexinfo.getDay_price())/Double.parseDouble(mainindexinfo.getDay_pay_user_count_ndt()))) ;
                    salecount=mainindexinfo.getDay_pay_user_count_ndt();
                    monthsalecount=String.valueOf(mainindexinfo.getMonth_pay_user_count_ndt());
                }else if(mainindexinfo.getMoney_type().equals("3")){
                    shop="0";
                    day_price_un="0";
                    salecount="0";
                    monthsalecount="0";
                }else{
                    shop=mainindexinfo.getDay_price();
                    day_price_un=String.valueOf(get2double(Double.parseDouble(mainindexinfo.getDay_price())/Double.parseDouble(mainindexinfo.getDay_pay_user_count()))) ;
                    salecount=mainindexinfo.getDay_pay_user_count();
                    monthsalecount=String.valueOf(mainindexinfo.getMonth_pay_user_count());
                }
            }else{
                // An empty money type leaves these null. GMV then renders as 0 through getWanText,
                // customer price becomes "0" below, and the count rows carry null.
                shop=null;
                day_price_un=null;
                salecount=null;
                monthsalecount=null;
            }

            maindatalist.add(new BaseData(Mainstrs[0],"",getWanText(shop)));
            // Non-dt share: with a dt amount it is ndt/(ndt+dt)*100, for example 30 and 70 give
            // "30.0%". Without one it is ndt divided by the total day price.
            if(!TextUtils.isEmpty(mainindexinfo.getDay_price_dt())){
                maindatalist.add(new BaseData(Mainstrs[1],get2double(Double.parseDouble(mainindexinfo.getDay_price_ndt())
                        /(Double.parseDouble(mainindexinfo.getDay_price_ndt())+Double.parseDouble(mainindexinfo.getDay_price_dt()))*100)+"%"));
            }else{
                maindatalist.add(new BaseData(Mainstrs[1],get2double(Double.parseDouble(mainindexinfo.getDay_price_ndt())
                        /(Double.parseDouble(mainindexinfo.getDay_price()))*100)+"%"));
            }

            maindatalist.add(new BaseData(Mainstrs[2],String.valueOf(day_price_un==null?"0":day_price_un)));
            maindatalist.add(new BaseData(Mainstrs[3],mainindexinfo.getMonth_avg_price()));
            maindatalist.add(new BaseData(Mainstrs[4],salecount));
            maindatalist.add(new BaseData(Mainstrs[5],mainindexinfo.getDay_new_user_store()+"/"+mainindexinfo.getMonth_new_user_store()));
            maindatalist.add(new BaseData(Mainstrs[6],mainindexinfo.getSku_count()));
            maindatalist.add(new BaseData(Mainstrs[7],mainindexinfo.getStore_sku_count()));
            maindatalist.add(new BaseData(Mainstrs[8],mainindexinfo.getUser_shop_un()));
            maindatalist.add(new BaseData(Mainstrs[9],mainindexinfo.getDay_trace_avg()));
            maindatalist.add(new BaseData(Mainstrs[10],monthsalecount));
            maindatalist.add(new BaseData(Mainstrs[11],mainindexinfo.getSum_customer_count()));
            // Monthly conversion rate: paying customers this month divided by total customers,
            // times 100, rounded to two places, for example 25 of 200 gives "12.5%".
            maindatalist.add(new BaseData(Mainstrs[12],get2double(Double.parseDouble(mainindexinfo.getMonth_pay_user_count())
                    /Double.parseDouble(mainindexinfo.getSum_customer_count())*100)+"%"));
            maindatalist.add(new BaseData(Mainstrs[13],mainindexinfo.getLast_month_pay()));
            maindatalist.add(new BaseData(Mainstrs[14],mainindexinfo.getMonth_last_user()));
            maindatalist.add(new BaseData(Mainstrs[15],mainindexinfo.getMonth_new_user()));

            maindatalist.add(new BaseData(Mainstrs[16],mainindexinfo.getCustomer_money_r5_day()));
            maindatalist.add(new BaseData(Mainstrs[17],mainindexinfo.getCustomer_money_r5_month()));

            maindatalist.add(new BaseData(Mainstrs[18],mainindexinfo.getCustomer_count_sum_day_un()));
            maindatalist.add(new BaseData(Mainstrs[19],mainindexinfo.getCustomer_count_sum_month_un()));
        }else{
            // Without data, only the first 16 titles get "0"; the R5 sales and total-store rows
            // are left out.
            maindatalist.add(new BaseData(Mainstrs[0],"0"));
            maindatalist.add(new BaseData(Mainstrs[1],"0"));

            maindatalist.add(new BaseData(Mainstrs[2],"0"));
            maindatalist.add(new BaseData(Mainstrs[3],"0"));
            maindatalist.add(new BaseData(Mainstrs[4],"0"));

            maindatalist.add(new BaseData(Mainstrs[5],"0"));
            maindatalist.add(new BaseData(Mainstrs[6],"0"));
            maindatalist.add(new BaseData(Mainstrs[7],"0"));
            maindatalist.add(new BaseData(Mainstrs[8],"0"));
            maindatalist.add(new BaseData(Mainstrs[9],"0"));
            maindatalist.add(new BaseData(Mainstrs[10],"0"));
            maindatalist.add(new BaseData(Mainstrs[11],"0"));
            maindatalist.add(new BaseData(Mainstrs[12],"0"));
            maindatalist.add(new BaseData(Mainstrs[13],"0"));
            maindatalist.add(new BaseData(Mainstrs[14],"0"));
            maindatalist.add(new BaseData(Mainstrs[15],"0"));
        }
        return maindatalist;
    }

    /**
     * Same metric layout as GetMainData, but the rows depend on the user. Users whose is_bdm is
     * set and not "0" get 16 rows, where index 10 is average output per BD. Everyone else gets 20
     * rows, including R5 sales formatted with units.
     */
    public static List<BaseData> GetManagerData(ManagerIndexInfo mainindexinfo,User user){
        String[] Mainstrs={"日GMV","日非大通占比","日客单价","月客单产","日成交门店"
                ,"日/月纯新门店","单均SKU数","店均SKU数","BD月人均SKU","日人均拜访量"
                ,"BD人均产出","客户总数","客户成交率","次月复购率","月老客复购率","月新客复购率","R5日销售额","R5月销售额"
                , "日总成交门店", "月总成交门店"};
        String shop="0";
        String salecount="0";
        String day_price_un="0";
        String monthrate="0";
        List<BaseData> maindatalist=new ArrayList<>();
        if(mainindexinfo!=null){
            if(!TextUtils.isEmpty(user.getIs_bdm()) && !user.getIs_bdm().equals("0")){
                // In this branch the fallbacks are the opposite of GetMainData: an empty money
                // type uses totals, and an unknown non-empty type leaves everything null.
                if( !TextUtils.isEmpty(mainindexinfo.getMoney_type())){
                    if(mainindexinfo.getMoney_type().equals("0")){
                        shop=mainindexinfo.getDay_price();
                        day_price_un=String.valueOf(get2double(Double.parseDouble(mainindexinfo.getDay_price())/Double.parseDouble(mainindexinfo.getDay_pay_user_count()))) ;
                        salecount=mainindexinfo.getDay_pay_user_count();
                        // Type "0" rounds the ratio before scaling, so 0.123 becomes 12.0. The
                        // other types scale the unrounded ratio, and row 12 then rounds it, giving
                        // 12.3.
                        monthrate=String.valueOf(get2double(Double.parseDouble(mainindexinfo.getMonth_pay_user_count())/Double.parseDouble(mainindexinfo.getSum_customer_count()))*100) ;
                    }else if(mainindexinfo.getMoney_type().equals("1")){
                        shop=String.valueOf(Double.parseDouble(mainindexinfo.getDay_price())-Double.parseDouble(mainindexinfo.getDay_price_ndt()));
                        day_price_un=String.valueOf(get2double(Double.parseDouble(mainindexinfo.getDay_price())/Double.parseDouble(mainindexinfo.getDay_pay_user_count_dt())));
                        salecount=mainindexinfo.getDay_pay_user_count_dt();
                        monthrate=String.valueOf(finiteOrZero(Double.parseDouble(mainindexinfo.getMonth_pay_user_count_dt())/Double.parseDouble(mainindexinfo.getSum_customer_count())*100)) ;
                    }else if(mainindexinfo.getMoney_type().equals("2")){
                        shop=mainindexinfo.getDay_price_ndt();
                        day_price_un=String.valueOf(get2double(Double.parseDouble(mainindexinfo.getDay_price())/Double.parseDouble(mainindexinfo.getDay_pay_user_count_ndt()))) ;
                        salecount=mainindexinfo.getDay_pay_user_count_ndt();
                        monthrate=String.valueOf(finiteOrZero(Double.parseDouble(mainindexinfo.getMonth_pay_user_count_ndt())/Double.parseDouble(mainindexinfo.getSum_customer_count())*100)) ;
                    }else if(mainindexinfo.getMoney_type().equals("3")){
                        shop="0";
                        day_price_un="0";
                        salecount="0";
                        monthrate="0";
                    }else{
                        shop=null;
                        day_price_un=null;
                        salecount=null;
                        monthrate=null;
                    }
                }else{
                    shop=mainindexinfo.getDay_price();
                    day_price_un=String.valueOf(get2double(Double.parseDouble(mainindexinfo.getDay_price())/Double.parseDouble(mainindexinfo.getDay_pay_user_count()))) ;
                    salecount=mainindexinfo.getDay_pay_user_count();
                    monthrate=String.valueOf(finiteOrZero(Double.parseDouble(mainindexinfo.getMonth_pay_user_count())/Double.parseDouble(mainindexinfo.getSum_customer_count())*100)) ;
                }

                maindatalist.add(new BaseData(Mainstrs[0],"",getWanText(shop)));
                if(!TextUtils.isEmpty(mainindexinfo.getDay_price_dt())){
                    maindatalist.add(new BaseData(Mainstrs[1],get2double(Double.parseDouble(mainindexinfo.getDay_price_ndt())
                            /(Double.parseDouble(mainindexinfo.getDay_price_ndt())+Double.parseDouble(mainindexinfo.getDay_price_dt()))*100)+"%"));
                }else{
                    maindatalist.add(new BaseData(Mainstrs[1],get2double(Double.parseDouble(mainindexinfo.getDay_price_ndt())
                            /(Double.parseDouble(mainindexinfo.getDay_price()))*100)+"%"));
                }

                // get2double on text turns a null customer price into 0.0 instead of throwing.
                maindatalist.add(new BaseData(Mainstrs[2],String.valueOf(get2double(day_price_un))));
                maindatalist.add(new BaseData(Mainstrs[3],mainindexinfo.getMonth_avg_price()));
                maindatalist.add(new BaseData(Mainstrs[4],salecount));

                maindatalist.add(new BaseData(Mainstrs[5],mainindexinfo.getDay_new_user_store()+"/"+mainindexinfo.getMonth_new_user_store()));
                maindatalist.add(new BaseData(Mainstrs[6],mainindexinfo.getSku_count()));
                maindatalist.add(new BaseData(Mainstrs[7],mainindexinfo.getStore_sku_count()));
                maindatalist.add(new BaseData(Mainstrs[8],mainindexinfo.getUser_shop_un()));
                maindatalist.add(new BaseData(Mainstrs[9],mainindexinfo.getDay_trace_avg()));
                maindatalist.add(new BaseData(Mainstrs[10],"",getWanText(mainindexinfo.getAvg_sale_price())));
                maindatalist.add(new BaseData(Mainstrs[11],mainindexinfo.getSum_customer_count()));
                maindatalist.add(new BaseData(Mainstrs[12],get2double(monthrate)+"%"));
                maindatalist.add(new BaseData(Mainstrs[13],mainindexinfo.getLast_month_pay()));
                maindatalist.add(new BaseData(Mainstrs[14],mainindexinfo.getMonth_last_user()));
                maindatalist.add(new BaseData(Mainstrs[15],mainindexinfo.getMonth_new_user()));
            }else{
                // For non-BDM users only types "0" to "3" and an empty type add a GMV row. Any
                // other non-empty type adds none, so every later row moves up one index.
                if( !TextUtils.isEmpty(mainindexinfo.getMoney_type())){
                    if(mainindexinfo.getMoney_type().equals("0")){
                        maindatalist.add(new BaseData(Mainstrs[0],"",getWanText(mainindexinfo.getDay_price())));
                    }else if(mainindexinfo.getMoney_type().equals("1")){

                        maindatalist.add(new BaseData(Mainstrs[0],"",getWanText(Double.parseDouble(mainindexinfo.getDay_price())-
                                Double.parseDouble(mainindexinfo.getDay_price_ndt())+"")));

                    }else if(mainindexinfo.getMoney_type().equals("2")){
                        maindatalist.add(new BaseData(Mainstrs[0],"",getWanText(mainindexinfo.getDay_price_ndt())));

                    }else if(mainindexinfo.getMoney_type().equals("3")){
                        maindatalist.add(new BaseData(Mainstrs[0],"",getWanText("0")));

                    }
                }else{
                    maindatalist.add(new BaseData(Mainstrs[0],"",getWanText(mainindexinfo.getDay_price())));

                }
                if(!TextUtils.isEmpty(mainindexinfo.getDay_price_dt())){
                    maindatalist.add(new BaseData(Mainstrs[1],get2double(Double.parseDouble(mainindexinfo.getDay_price_ndt())
                            /(Double.parseDouble(mainindexinfo.getDay_price_ndt())+Double.parseDouble(mainindexinfo.getDay_price_dt()))*100)+"%"));
                }else{
                    maindatalist.add(new BaseData(Mainstrs[1],get2double(Double.parseDouble(mainindexinfo.getDay_price_ndt())
                            /(Double.parseDouble(mainindexinfo.getDay_price()))*100)+"%"));
                }

                // The customer price here always uses the total day price and total
                // paying-customer count, whatever the money type.
                maindatalist.add(new BaseData(Mainstrs[2],get2double(Double.parseDouble(mainindexinfo.getDay_price())
                        /Double.parseDouble(mainindexinfo.getDay_pay_user_count()))+""));
                maindatalist.add(new BaseData(Mainstrs[3],mainindexinfo.getMonth_avg_price()));

                maindatalist.add(new BaseData(Mainstrs[4],mainindexinfo.getDay_pay_user_count()));

                maindatalist.add(new BaseData(Mainstrs[5],mainindexinfo.getDay_new_user_store()+"/"+mainindexinfo.getMonth_new_user_store()));
                maindatalist.add(new BaseData(Mainstrs[6],mainindexinfo.getSku_count()));
                maindatalist.add(new BaseData(Mainstrs[7],mainindexinfo.getStore_sku_count()));
                maindatalist.add(new BaseData(Mainstrs[8],mainindexinfo.getUser_shop_un()));
                maindatalist.add(new BaseData(Mainstrs[9],mainindexinfo.getDay_trace_avg()));
                maindatalist.add(new BaseData(Mainstrs[10],"",getWanText(mainindexinfo.getAvg_sale_price())));
                maindatalist.add(new BaseData(Mainstrs[11],mainindexinfo.getSum_customer_count()));
                maindatalist.add(new BaseData(Mainstrs[12],get2double(Double.parseDouble(mainindexinfo.getMonth_pay_user_count())
                        /Double.parseDouble(mainindexinfo.getSum_customer_count())*100)+"%"));
                maindatalist.add(new BaseData(Mainstrs[13],mainindexinfo.getLast_month_pay()));
                maindatalist.add(new BaseData(Mainstrs[14],mainindexinfo.getMonth_last_user()));
                maindatalist.add(new BaseData(Mainstrs[15],mainindexinfo.getMonth_new_user()));

                maindatalist.add(new BaseData(Mainstrs[16],"",getWanText(mainindexinfo.getCustomer_money_r5_day())));
                maindatalist.add(new BaseData(Mainstrs[17],"",getWanText(mainindexinfo.getCustomer_money_r5_month())));
                maindatalist.add(new BaseData(Mainstrs[18],mainindexinfo.getCustomer_count_sum_day_un()));
                maindatalist.add(new BaseData(Mainstrs[19],mainindexinfo.getCustomer_count_sum_month_un()));
            }
        }else{
            // Without data, this gives the same 16 zero rows as GetMainData.
            maindatalist.add(new BaseData(Mainstrs[0],"0"));
            maindatalist.add(new BaseData(Mainstrs[1],"0"));

            maindatalist.add(new BaseData(Mainstrs[2],"0"));
            maindatalist.add(new BaseData(Mainstrs[3],"0"));
            maindatalist.add(new BaseData(Mainstrs[4],"0"));

            maindatalist.add(new BaseData(Mainstrs[5],"0"));
            maindatalist.add(new BaseData(Mainstrs[6],"0"));
            maindatalist.add(new BaseData(Mainstrs[7],"0"));
            maindatalist.add(new BaseData(Mainstrs[8],"0"));
            maindatalist.add(new BaseData(Mainstrs[9],"0"));
            maindatalist.add(new BaseData(Mainstrs[10],"0"));
            maindatalist.add(new BaseData(Mainstrs[11],"0"));
            maindatalist.add(new BaseData(Mainstrs[12],"0"));
            maindatalist.add(new BaseData(Mainstrs[13],"0"));
            maindatalist.add(new BaseData(Mainstrs[14],"0"));
            maindatalist.add(new BaseData(Mainstrs[15],"0"));
        }
        return maindatalist;
    }

    /**
     * Returns manager menu tiles as title and icon pairs, in display order. "1" gives sales (4),
     * "2" customers (9), "3" orders (2), "5" market (7), "6" two product entries, "7" the B-side
     * order tile only, and any other value, including "4", the full six product tiles.
     */
    public static List<BaseData> GetMControlData(ManagerIndexInfo list,String type){
        String[] salesTitles={"销售战报","城市战报","分配目标","活动运营"};
        String[] customerTitles={"客户管理","管理客户分布","客户报表","签到陪访","新客报表","寻找客户","B端用户申请","拜访运营系统","门店盘点"};
        String[] orderTitles={"B端订单","特殊售后"};
        String[] productTitles={"控区审核","控区报表","厂商销售","产品报表","规则商品","劣势产品反馈"};
        String[] marketTitles={"客户分布","签到陪访","新客报表","寻找客户","战区排名","拜访运营系统","门店盘点"};
        List<BaseData> datalist=new ArrayList<>();
        if(type.equals("1")){//销售管理模块
            datalist.add(new BaseData(salesTitles[0],R.mipmap.main_icon1));
            datalist.add(new BaseData(salesTitles[1],R.mipmap.main_icon2));
            datalist.add(new BaseData(salesTitles[2],R.mipmap.main_icon3));
            datalist.add(new BaseData(salesTitles[3],R.mipmap.main_icon4));
        }else if(type.equals("2")){//客户管理模块
            datalist.add(new BaseData(customerTitles[0],R.mipmap.main_icon5));
            datalist.add(new BaseData(customerTitles[1],R.mipmap.main_icon6));
            datalist.add(new BaseData(customerTitles[2],R.mipmap.main_icon7));
            datalist.add(new BaseData(customerTitles[3],R.mipmap.main_icon8));
            datalist.add(new BaseData(customerTitles[4],R.mipmap.main_icon9));
            datalist.add(new BaseData(customerTitles[5],R.mipmap.main_icon28));
            datalist.add(new BaseData(customerTitles[6],R.mipmap.ic_b_user_apply));
            datalist.add(new BaseData(customerTitles[7],R.mipmap.main_icon30));
            datalist.add(new BaseData(customerTitles[8],R.mipmap.main_icon31));
        }else if(type.equals("3")){//订单管理模块
            datalist.add(new BaseData(orderTitles[0],R.mipmap.main_icon10));
            datalist.add(new BaseData(orderTitles[1],R.mipmap.special_image));
        }else if(type.equals("5")){//市场管理接口
            datalist.add(new BaseData(marketTitles[0],R.mipmap.main_icon6));
            datalist.add(new BaseData(marketTitles[1],R.mipmap.main_icon8));
            datalist.add(new BaseData(marketTitles[2],R.mipmap.main_icon9));
            datalist.add(new BaseData(marketTitles[3],R.mipmap.main_icon28));
            datalist.add(new BaseData(marketTitles[4],R.mipmap.main_icon26));
            datalist.add(new BaseData(marketTitles[5],R.mipmap.main_icon30));
            datalist.add(new BaseData(marketTitles[6],R.mipmap.main_icon31));
        }else if(type.equals("6")){
            datalist.add(new BaseData(productTitles[3],R.mipmap.main_icon15));
            datalist.add(new BaseData(productTitles[5],R.mipmap.ic_inferiority_home));
        }else if(type.equals("7")){//B端订单管理接口
            datalist.add(new BaseData(orderTitles[0],R.mipmap.main_icon10));
        }
        else{
            datalist.add(new BaseData(productTitles[0],R.mipmap.main_icon12));
            datalist.add(new BaseData(productTitles[1],R.mipmap.main_icon13));
            datalist.add(new BaseData(productTitles[2],R.mipmap.main_icon14));
            datalist.add(new BaseData(productTitles[3],R.mipmap.main_icon15));
            datalist.add(new BaseData(productTitles[4],R.mipmap.main_icon16));
            datalist.add(new BaseData(productTitles[5],R.mipmap.ic_inferiority_home));
        }
        return datalist;
    }

    /**
     * Returns salesperson menu tiles. "1" gives the 16 customer tools, "2" the 4 trade entries,
     * and any other value the 3 product entries. Each title is paired by index with its icon
     * below.
     */
    public static List<BaseData> GetSControlData(ManagerIndexInfo list,String type){
        String[] customerTitles={"添加客户","客户状态","客户等级","客户分析","客户分布"
                ,"公海客户","丢失客户","新客报表","我的统计","任务奖励","战区排名"
                ,"寻找客户","B端用户申请","拜访运营系统","门店盘点","补全门店地址"};
        String[] tradeTitles={"B端订单","逆向订单","售后单","特殊售后"};
        String[] productTitles={"产品报表","规则商品","劣势产品反馈"};
        List<BaseData> datalist=new ArrayList<>();
        if(type.equals("1")){//梳理系统
            datalist.add(new BaseData(customerTitles[0],R.mipmap.main_icon17));
            datalist.add(new BaseData(customerTitles[1],R.mipmap.main_icon18));
            datalist.add(new BaseData(customerTitles[2],R.mipmap.main_icon19));
            datalist.add(new BaseData(customerTitles[3],R.mipmap.main_icon20));
            datalist.add(new BaseData(customerTitles[4],R.mipmap.main_icon6));
            datalist.add(new BaseData(customerTitles[5],R.mipmap.main_icon21));
            datalist.add(new BaseData(customerTitles[6],R.mipmap.main_icon22));
            datalist.add(new BaseData(customerTitles[7],R.mipmap.main_icon9));
            datalist.add(new BaseData(customerTitles[8],R.mipmap.main_icon13));
            datalist.add(new BaseData(customerTitles[9],R.mipmap.main_icon32));
            datalist.add(new BaseData(customerTitles[10],R.mipmap.main_icon26));
            datalist.add(new BaseData(customerTitles[11],R.mipmap.main_icon28));
            datalist.add(new BaseData(customerTitles[12],R.mipmap.ic_b_user_apply));
            datalist.add(new BaseData(customerTitles[13],R.mipmap.main_icon30));
            datalist.add(new BaseData(customerTitles[14],R.mipmap.main_icon31));
            datalist.add(new BaseData(customerTitles[15],R.mipmap.ic_loction));
        }else if(type.equals("2")){//交易系统
            datalist.add(new BaseData(tradeTitles[0],R.mipmap.main_icon10));
            datalist.add(new BaseData(tradeTitles[1],R.mipmap.main_icon29));
            datalist.add(new BaseData(tradeTitles[2],R.mipmap.main_icon25));
            datalist.add(new BaseData(tradeTitles[3],R.mipmap.special_image));
        }else{//商品系统
            datalist.add(new BaseData(productTitles[0],R.mipmap.main_icon15));
            datalist.add(new BaseData(productTitles[1],R.mipmap.main_icon16));
            datalist.add(new BaseData(productTitles[2],R.mipmap.ic_inferiority_home));
        }
        return datalist;
    }

    /**
     * Sizes the cart badge from the count. Zero or less hides it as a 5 dp dot. Counts 1 to 9 give
     * a 12 dp square, and 10 to 99 wrap their content with 3 dp side padding. 100 or more show
     * "99+" with the same padding.
     */
    public static void showCart(MsgView txtCartMore,int num){

        if (txtCartMore == null) return;
        // The badge's parent must be a RelativeLayout; otherwise this cast throws
        // ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) txtCartMore.getLayoutParams();
        DisplayMetrics dm = txtCartMore.getResources().getDisplayMetrics();
        txtCartMore.setVisibility(View.VISIBLE);
        // Text size is density * 2 + 1.5 in setTextSize's default unit, for example 7.5 on a
        // density-3 screen.
        txtCartMore.setTextSize((float) (dm.density * 2.0f + 1.5));
        txtCartMore.setGravity(Gravity.CENTER);
        if (num <= 0) {
            txtCartMore.setStrokeWidth(0);
            txtCartMore.setText("");
            txtCartMore.setVisibility(View.GONE);
            lp.width = (int) (5 * (dm.density));
            lp.height = (int) (5 * (dm.density));
            txtCartMore.setLayoutParams(lp);
        } else {
            lp.height = (int) (12 * (dm.density));
            if (num > 0 && num < 10) {
                lp.width = (int) (12 * (dm.density));
                txtCartMore.setText(num + "");
            } else if (num > 9 && num < 100) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                txtCartMore.setPadding((int) (3 * (dm.density)), 0, (int) (3 * (dm.density)), 0);
                txtCartMore.setText(num + "");
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                txtCartMore.setPadding(((int) (3 * (dm.density))), 0, (int)(3*(dm.density)), 0);
                txtCartMore.setText("99+");
            }

            txtCartMore.setLayoutParams(lp);
        }
    }

    /**
     * Share of ndt in ndt + dt as a whole percentage: "30" and "70" give "30%". Both empty gives
     * 0/0, which getpecent turns into "0%" through finiteOrZero.
     */
    public static String getNdtRate(String ndt,String dt){
        ndt=TextUtils.isEmpty(ndt)?"0":ndt;
        dt=TextUtils.isEmpty(dt)?"0":dt;
        double count=get2double(Double.parseDouble(ndt)+Double.parseDouble(dt));
        return getpecent(Double.parseDouble(ndt)/count);
    }

    /**
     * Plain ratio of the two values as a whole percentage. A dt of "0" makes the result infinite
     * or NaN, which is shown as "0%".
     */
    public static String getRate(String ndt,String dt){
        ndt=TextUtils.isEmpty(ndt)?"0":ndt;
        dt=TextUtils.isEmpty(dt)?"0":dt;
        return getpecent(Double.parseDouble(ndt)/Double.parseDouble(dt));
    }

    /**
     * Checks are tried in this order and the first match wins: locked gives 拉黑, no user gives 打标,
     * no salesperson gives 公海, another salesperson gives 队友, no orders gives 跟进, otherwise 成交. Any
     * null field checked along the way throws.
     */
    public static String CheckTraceType(User user,SaleTraceData trace){
        String acttype="";
        if(trace.getIs_lock().equals("1")){
            acttype="拉黑";
        }else if(trace.getUser_id().equals("0")){
            acttype="打标";
        }else if(trace.getSale_user_id().equals("0")){
            acttype="公海";
        }else if(!trace.getSale_user_id().equals(user.getId())){
            acttype="队友";
        }else if(trace.getOrder_count().equals("0")){
            acttype="跟进";
        }else if(!trace.getOrder_count().equals("0")){
            acttype="成交";
        }
        return acttype;
    }

    /**
     * An empty order list gives "". With a blank status or a single order, the first order's own
     * status is used, with a suffix for exchange (type "2") or compensation (type "9") orders.
     * Otherwise the given status code is used. Non-numeric codes throw NumberFormatException.
     */
    public static String GetOrderStatus(String status,List<Order3.OrderInfoListBean> orderlist){
        String newstatus="";
        if(orderlist.size()>0){
            if(status.equals("") || orderlist.size()==1){
                if(orderlist.get(0).getOrderType()!=null && orderlist.get(0).getOrderType().equals("2")){
                    newstatus=GetstatusText(Integer.parseInt(orderlist.get(0).getOrderStatus()))+"（换货单）";
                }else if(orderlist.get(0).getOrderType()!=null && orderlist.get(0).getOrderType().equals("9")){
                    newstatus=GetstatusText(Integer.parseInt(orderlist.get(0).getOrderStatus()))+"（赔付单）";
                }else{
                    newstatus=GetstatusText(Integer.parseInt(orderlist.get(0).getOrderStatus()));
                }
            }else{
                newstatus=GetstatusText(Integer.parseInt(status));
            }
        }
        return newstatus;
    }

    public static boolean IsTraceDetailPart(SaleTraceData traced,User user){
        // True only when the trace has a real user and a salesperson, neither null nor "0", the
        // salesperson is someone other than user, and user's manager flag is "0".
        return traced.getUser_id()!=null && traced.getSale_user_id()!=null && !traced.getUser_id().equals("0") && !traced.getSale_user_id().equals("0") && !traced.getSale_user_id().equals(user.getId()) && user.getIs_manager().equals("0");
    }

    /**
     * Maps order status codes to labels, for example 6 gives 已完成 and -1 gives 已取消. Unknown codes
     * give "".
     */
    public static String GetstatusText(int status){
        String statusname="";
        switch (status){
            case -14:
                statusname="关闭";
                break;
            case -10:
                statusname="已拒收";
                break;
            case -1:
                statusname="已取消";
                break;
            case 1:
                statusname="待付款";
                break;
            case 2:
                statusname="已付款";
                break;
            case 3:
                statusname="正在发货";
                break;
            case 4:
                statusname="已发货";
                break;
            case 5:
                statusname="已收货";
                break;
            case 6:
                statusname="已完成";
                break;
            case 7:
                statusname="召回中";
                break;
            case 111:
                statusname="已预付";
                break;
            case 8:
                statusname="部分签收";
                break;
            case 9:
                statusname="部分发货";
                break;
            case -2:
                statusname="异常";
                break;
            case -11:
                statusname="新建";
                break;
            case -12:
                statusname="部分占货";
                break;
            case -13:
                statusname="客服审核中";
                break;
            case -30:
                statusname="已改单";
                break;
            case -19:
                statusname="已流转";
                break;
            default:
                break;
        }
        return statusname;
    }

    //角度转弧度
    private static double rad(double d){
        // Degrees to radians, for example 180 gives π and 90 gives π/2.
        return d * Math.PI / 180.0;
    }
}
