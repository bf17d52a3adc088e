/*
 * Static helpers shared across the app: login gating, a comma-joined search history kept in SpUtil
 * preferences, image saving, network and version queries, number and time formatting, AMap
 * location lookup, and shopping-cart bookkeeping. The cart code keeps three stores in step: the
 * in-memory list ShoppingCarFragment.mShoppingCarDatas, the total Constant.mShoppingCarGoodNum,
 * and LitePal AllGoodsInfoBean rows keyed by goodsId, goodsSpecificationsId and userId. The plus,
 * minus and buy-again paths change the list and total, broadcast CHANGE_USER_SHOPPING_CAR_GOOD_NUM
 * and NOTIFY_SHOPPING_CAR_RV_DATA so screens refresh, and then write the database. Login stores
 * user data through saveUserInfoBean and SpUtil, and moves cart rows to the new user id before
 * that id is saved. Many methods catch and print exceptions rather than throw, so callers get a
 * default result.
 */
package com.garmenex.project.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garmenex.project.R;
import com.garmenex.project.activity.LoginActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.bean.UserInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.fragment.ShoppingCarFragment;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 通用方法类
 */
public class CommonUtil {


    //检测用户是否处于登录状态
    public static boolean getIfLogin(Context context) {

        // Reads the stored login flag with a default of false, so a user who has never logged in
        // counts as logged out.
        boolean nowIsLogging = SpUtil.getInstance(context).getBoolean(Constant.NOW_IS_LOGGING
                , false);
        if (nowIsLogging) {
            return true;
        } else {
            // A false result also opens LoginActivity as a side effect, so a caller can just
            // return when this check fails.
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }

    }


    //判断字符串是否都是数字
    public static boolean judgeIfAllNum(String str) {
        // The pattern must match the whole string, so "123" and even "" give true, while "12a"
        // falls through to the checks below.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        }
        // These later patterns each match only one whole letter or one CJK character, and every
        // path after the digit check returns false, whichever of them matches.
        pattern = Pattern.compile("[a-zA-Z]");
        isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return false;
        }
        pattern = Pattern.compile("[\u4e00-\u9fa5]");
        isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return false;
        }

        return false;
    }

    // 保存历史搜索关键词本地存储
    public static void saveHistorySearchStr(Context context, String searchStr) {
        try {
            // judgeStringIfNull turns a missing, empty or literal "null" value into "", so
            // history_search is never null below.
            String history_search = judgeStringIfNull(SpUtil.getInstance(context).getString(Constant.USER_HISTORY_SEARCH_GOODS_RECOND, ""), "");

            // History is one comma-joined string, so "shoes,hat" splits into two entries;
            // "".split(",") gives one empty element, which is why the check also tests the string
            // itself.
            String[] spArr = history_search.split(",");
            if (spArr.length > 0 && !history_search.equals("")) {
                // The loop compares every stored entry with an exact, case-sensitive match; a hit
                // leaves the stored string unchanged, so no keyword is saved twice.
                boolean haveReorde = false;
                for (int i = 0; i < spArr.length; i++) {
                    if (spArr[i].equals(searchStr)) {
                        haveReorde = true;
                    }
                }
                if (!haveReorde) {
                    // New keywords go at the end, so the stored order is oldest first: saving
                    // "hat" after "shoes" gives "shoes,hat".
                    history_search = history_search + "," + searchStr;
                }
            } else {
                // With no history yet, the keyword is stored alone with no leading comma.
                history_search = history_search + searchStr;
            }
            SpUtil.getInstance(context).putString(Constant.USER_HISTORY_SEARCH_GOODS_RECOND, history_search);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取搜索历史
    public static List<String> getHistorySearchStr(final Context context) {
        // The list is created before the try, so a failure still returns an empty, non-null list.
        List<String> result = new ArrayList<>();
        try {
            String history_search = judgeStringIfNull(SpUtil.getInstance(context).getString(Constant.USER_HISTORY_SEARCH_GOODS_RECOND, ""), "");

            result = new ArrayList<>();
            // An empty history gives an empty list rather than one blank entry; otherwise entries
            // come back oldest first, in the order they were saved.
            if (!history_search.equals("")) {
                String[] spArr = history_search.split(",");
                for (int i = 0; i < spArr.length; i++) {
                    result.add(spArr[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //清除搜索历史
    public static void clearHistorySearchStr(final Context context) {
        try {
            // Clearing writes an empty string, which getHistorySearchStr reads as no history.
            SpUtil.getInstance(context).putString(Constant.USER_HISTORY_SEARCH_GOODS_RECOND, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 判断字符串是否为空，返回非空字符
    public static String judgeStringIfNull(String inpString, String outpString) {
        String result;
        // The text "null" counts as empty too: judgeStringIfNull("null", "0") gives "0", while a
        // string of spaces is kept as it is.
        if (inpString != null && !inpString.equals("null") && !inpString.equals("")) {
            result = inpString;
        } else {
            result = outpString;
        }
        return result;
    }

    //设置当前应该跳转的分类fragment
    public static void changeToTypeFragment(Context context, int fragmentPos, int typeListPos) {
        try {
            Intent intent = new Intent();
            // Two broadcasts go out: the first carries the fragment position under
            // CONTROL_SHOW_FRAGMENT_POS, and the second carries the list position under
            // TYPE_LIST_SHOW_DEFAULT_POS on the literal action "changer_type_default_pos". A
            // receiver that needs both values has to listen for both actions.
            intent.setAction(Constant.CHANGE_TO_TYPE_FRAGMENT);
            intent.putExtra(Constant.CONTROL_SHOW_FRAGMENT_POS, fragmentPos);
            context.sendBroadcast(intent);

            Intent intent1 = new Intent();
            intent1.setAction("changer_type_default_pos");
            intent1.putExtra(Constant.TYPE_LIST_SHOW_DEFAULT_POS, typeListPos);
            context.sendBroadcast(intent1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes bmp as a full-quality JPEG named fileName + ".jpg" into a "yingtan" folder at the
     * external storage root, then records that File through setPhotoFile so that getPhotoFile can
     * return it later.
     */
    public static void saveImageToGallery(Bitmap bmp, String fileName) {
        /***
         * getExternalStorageDirectory()方法表示获取SD卡根目录
         */
        File yourAppDir = new File(Environment.getExternalStorageDirectory(), "yingtan");
        /** 如果该路径不存在，则在SD卡根路径下创建该文件夹*/
        if (!yourAppDir.exists()) {
            // mkdir creates this single folder; if it cannot, the stream below fails with
            // FileNotFoundException, which is printed, and the method carries on.
            yourAppDir.mkdir();
        }
        /** 创建要存储的文件的文件名称，该文件名称就是图片的名称 */
        String imageName = fileName + ".jpg";
        /** 创建文件对象，用来给这个文件写入内容 */
        File file = new File(yourAppDir, imageName);
        try {
            // Quality 100 is the highest JPEG setting; the stream is closed only on the success
            // path.
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The File is recorded even when the write failed, so getPhotoFile may return a path that
        // does not exist.
        setPhotoFile(file);
    }

    /**
     * 保存图片到相册，并通知刷新
     *
     * @param context
     * @param img
     * @param fileName
     */
    public static void saveBmp2Gallery(Context context, Bitmap img, String fileName) {
        try {
            // The bitmap is written three times: once to the yingtan copy through
            // saveImageToGallery, once as a quality-90 copy in DCIM/Camera, and once as an entry
            // inserted through MediaStore.
            saveImageToGallery(img, fileName);
            // The path is built by hand as the external root, then DCIM, then Camera. The folder
            // is not created here, so opening the stream fails if the folder is absent.
            String path = Environment.getExternalStorageDirectory() + File.separator
                    + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
            File imageFile = null;
            FileOutputStream fos = null;
            String filepath = null;
            try {
                imageFile = new File(path, fileName + ".jpg");
                filepath = imageFile.toString();

                fos = new FileOutputStream(filepath);
                // 保存bitmap
                img.compress(Bitmap.CompressFormat.JPEG, 90, fos);

            } catch (Exception e) {
                // A failure here is swallowed and filepath stays set, so the MediaStore insert and
                // the scan broadcast still run.
                e.getStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
            // 添加图片到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), img, filepath, null);

            // 发送广播通知更新(所有)图库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan broadcast points at the DCIM file so the gallery indexes it; if imageFile
            // is null, Uri.fromFile throws and the outer catch shows the failure toast.
            intent.setData(Uri.fromFile(imageFile));
            context.sendBroadcast(intent);
            ToastUtils.show(context, "保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("保存失败");
        }
    }

    //网络判断
    public static boolean isConnected(Context context) {
        // Returns true only when a ConnectivityManager exists, it has an active network, that
        // network reports itself connected and its state is CONNECTED; every other case, including
        // an exception, falls through to false.
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //dp转pix方法
    public static int dip2px(Context context, float dpValue) {
        // Density is the ratio of pixels to dp for the current screen, read from the given
        // Context's resources.
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 15dp at
        // density 1.5 is 22.5, plus 0.5 is 23.0, giving 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取缓存文件
     */
    public static File getPhotoFile() {
        // Returns the File that saveImageToGallery last recorded, or null before any save; the
        // field is static, so all callers share it.
        return mPhotoFile;
    }

    /**
     * 设置缓存文件
     */
    public static void setPhotoFile(File mPhotoFile) {
        // Assigns the static field directly, replacing any earlier value.
        CommonUtil.mPhotoFile = mPhotoFile;
    }

    /**
     * 缓存的照片文件
     */
    private static File mPhotoFile;

    //双精度浮点数减法
    public static double doubleSub(double x, double y) {
        // Going through Double.toString keeps the short decimal form, so doubleSub(0.3, 0.1) gives
        // 0.2, where plain double subtraction gives 0.19999999999999998.
        BigDecimal xx = new BigDecimal(Double.toString(x));
        BigDecimal yy = new BigDecimal(Double.toString(y));
        return xx.subtract(yy).doubleValue();
    }

    //关闭键盘
    public static void closeKeybord(EditText edit, Context context) {
        // The EditText only supplies the window token. Flag 0 asks for the keyboard to be hidden
        // without the implicit-only restriction.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    //获取版本名称
    public static String getAppVersionName(Context context) {
        // Stays null when the package lookup throws, so callers may receive null.
        String versionName = null;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    //获取版本号
    public static int getAppVersionCode(Context context) {
        int verCode = 0;
        try {
            // Only NameNotFoundException is caught here; in that case the result stays 0.
            verCode = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    //double保留2位小数
    public static String doubleToString(double value) {
        // The pattern always gives two decimals and at least one integer digit: 3 becomes "3.00"
        // and 0.5 becomes "0.50". Rounding is DecimalFormat's default HALF_EVEN, so 0.125 becomes
        // "0.12", and the decimal separator follows the default locale.
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(value);
    }

    //将文件转换成byte数组
    public static byte[] getFileBytes(File file) {
        byte[] arrByte = null;
        try (FileInputStream f = new FileInputStream(file)) {
            // The buffer is sized from file.length() cast to int; the loop below reads until the
            // buffer is full or read returns -1.
            arrByte = new byte[(int) file.length()];
            int offset = 0;
            int numRead;
            while (offset < arrByte.length
                    && (numRead = f.read(arrByte, offset, arrByte.length - offset)) >= 0) {
                offset += numRead;
            }
            // A short read throws, but the catch only prints it, so a partly filled array is still
            // returned; a file that cannot be opened leaves the result null.
            if (offset != arrByte.length) {
                throw new IOException("Could not completely read file " + file.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrByte;
    }

    //获取需要上传的时间格式
    public static String getTime(String dateTime) {
        // Parsing and then formatting with the same pattern rewrites the text in the fixed pattern
        // form, for example padding single-digit fields to two digits. Text that cannot be parsed
        // is returned unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = sdf.parse(dateTime);
            return sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * 获取定位权限
     */
    public static void getLocationPermissions(Context context, String beforeStr, TextView tvShowLocation, TextView tvShowCity) {
        // Nothing happens below API 23: neither the permission request nor getLocation runs on
        // older versions.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int checkAccessCoarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                // Without coarse-location permission, the request is sent with code
                // GET_USER_LOACTION_PERMISSIONS and context is cast to Activity. Location then
                // starts only if that activity's permission-result handler calls getLocation
                // itself.
                if (checkAccessCoarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
                    // 没有权限，申请权限。
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                            Constant.GET_USER_LOACTION_PERMISSIONS);
                } else {
                    getLocation(context, beforeStr, tvShowLocation, tvShowCity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取定位结果
    public static void getLocation(final Context context, final String beforeStr, final TextView tvShowLocation, final TextView tvShowCity) {
        // A new AMapLocationClient is built on each call, set to high-accuracy mode with a single
        // fix, and then started; the listener below runs when that fix or an error comes back.
        try {
            //声明AMapLocationClient类对象
            AMapLocationClient mLocationClient = null;
            AMapLocationClientOption mLocationOption = null;
            //初始化定位
            mLocationClient = new AMapLocationClient(context);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听

            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    if (amapLocation != null) {
                        // Error code 0 means the fix succeeded; any other code goes to the failure
                        // branch.
                        if (amapLocation.getErrorCode() == 0) {
                            //定位成功回调信息，设置相关消息
                            amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                            amapLocation.getLatitude();//获取纬度
                            amapLocation.getLongitude();//获取经度
                            amapLocation.getAccuracy();//获取精度信息
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = new Date(amapLocation.getTime());
                            df.format(date);//定位时间
                            amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                            amapLocation.getCountry();//国家信息
                            amapLocation.getProvince();//省信息
                            amapLocation.getCity();//城市信息
                            amapLocation.getDistrict();//城区信息
                            amapLocation.getStreet();//街道信息
                            amapLocation.getStreetNum();//街道门牌号信息
                            amapLocation.getCityCode();//城市编码
                            amapLocation.getAdCode();//地区编码

                            //对应显示的地址(xx市xx区xx路xx号)
                            String showAddress = amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum();
                            // Storing the results in the static Constant fields lets other code
                            // read the last location after this callback has run, without a new
                            // lookup.
                            Constant.USER_NOW_LOCATION = showAddress;
                            Constant.USER_NOW_CITY = amapLocation.getCity();

                            // beforeStr is a prefix for the location label only; the city label
                            // shows the city alone.
                            tvShowLocation.setText(beforeStr + Constant.USER_NOW_LOCATION);
                            tvShowCity.setText(Constant.USER_NOW_CITY);
                            ToastUtils.show("定位成功");

                        } else {
                            //显示失败信息
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + amapLocation.getErrorCode() + ", errInfo:"
                                    + amapLocation.getErrorInfo());
                            // Every failed fix sets the retry text first; the toast that follows
                            // depends on the error code.
                            tvShowLocation.setText("定位失败，点击重试");
                            // Code 12 shows a toast and opens this app's details page in the
                            // system settings; code 7 and all other codes only show a toast.
                            if (amapLocation.getErrorCode() == 12) {
                                ToastUtils.show("缺少定位权限，无法使用此功能，请打开设置-应用管理-权限前去开启");
                                Intent intent = new Intent();
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when
                                // context is not an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // GINGERBREAD and later use the standard app-details settings
                                // action; the FROYO branch instead builds an explicit intent for
                                // the settings app's details screen.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", BaseApplication.getInstance().getPackageName(), null));
                                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                    intent.putExtra("com.android.settings.ApplicationPkgName", BaseApplication.getInstance().getPackageName());
                                }
                                context.startActivity(intent);

                            } else if (amapLocation.getErrorCode() == 7) {
                                ToastUtils.show("key不正确，请使用正式包后重试");
                            } else {
                                ToastUtils.show("定位失败，ErrCode=======" + amapLocation.getErrorCode() + ", errInfo=======" + amapLocation.getErrorInfo());
                            }
                        }
                    }
                }
            });
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while setting up or starting the client shows the same retry text as a
            // failed fix.
            tvShowLocation.setText("定位失败，点击重试");
        }
    }

    //保存个人信息
    public static void setLoginSuccessInfo(Context context, JSONObject json) {
        // A null json skips all saving, but the login broadcast and the dialog dismissal below
        // still run.
        if (json != null) {
            try {
                // User details are saved to LitePal first; an error there is printed inside
                // saveUserInfoBean and does not stop the rest.
                saveUserInfoBean(json);

                //更新购物车表中用户id
                AllGoodsInfoBean allGoodsInfoBean = new AllGoodsInfoBean();
                allGoodsInfoBean.setUserId(json.optString("id"));
                // Order matters: cart rows move from the user id still stored in preferences
                // (empty for a guest, through the "" default) to the new id before USER_ID is
                // overwritten below.
                allGoodsInfoBean.updateAll("userId = ?", SpUtil.getInstance(context).getString(Constant.USER_ID, ""));

                // This is the flag that getIfLogin reads.
                SpUtil.getInstance(context).putBoolean(Constant.NOW_IS_LOGGING, true);
                SpUtil.getInstance(context).putString(Constant.USER_ID, json.optString("id"));
                SpUtil.getInstance(context).putString(Constant.USER_ACCOUNT, json.optString("account"));
                SpUtil.getInstance(context).putString(Constant.USER_NICK_NAME, json.optString("nickname"));
                try {
                    SpUtil.getInstance(context).putString(Constant.USER_IMG, json.optString("headImg"));
                } catch (Exception e) {
                    //头像保存失败时忽略
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            //发送广播
            Intent intent_login_already = new Intent();
            intent_login_already.setAction(Constant.NOTICE_LOGIN_ALREADY);
            context.sendBroadcast(intent_login_already);

            // The dialog is dismissed after the broadcast, whether or not the saves above
            // succeeded.
            TotalLoadingDialog.dissmissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通过反射调整TabLayout每个tab的宽度与文字同宽，并设置左右间距
    public static void reflex(final TabLayout tabLayout) {
        try {
            // The work is posted so that it runs after the TabLayout has its tab views in place,
            // which lets widths be read from real views.
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Child 0 of the TabLayout is treated as the strip that holds one view per
                        // tab.
                        LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                        int margin = dip2px(tabLayout.getContext(), 15.0f);
                        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                            View tabView = mTabStrip.getChildAt(i);
                            // Each tab view's mTextView field is read by reflection. A tab class
                            // without that field throws NoSuchFieldException, which is caught
                            // below the loop, so any remaining tabs are left unchanged.
                            Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                            mTextViewField.setAccessible(true);
                            TextView mTextView = (TextView) mTextViewField.get(tabView);
                            tabView.setPadding(0, 0, 0, 0);
                            int width = mTextView.getWidth();
                            if (width == 0) {
                                // A text view that has not been laid out reports width 0;
                                // measure(0, 0) measures it unconstrained to get its natural
                                // width.
                                mTextView.measure(0, 0);
                                width = mTextView.getMeasuredWidth();
                            }
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                            // Each tab becomes exactly as wide as its text, with a 15dp margin on
                            // both sides; at density 2 that is 30px per side.
                            params.width = width;
                            params.leftMargin = margin;
                            params.rightMargin = margin;
                            tabView.setLayoutParams(params);
                            tabView.invalidate();
                        }
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (SecurityException e) {
            // These catches cover only the post call itself; exceptions inside run() are handled
            // there.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each listed key with optString, which gives "" for an absent key, into a new
     * UserInfoBean and saves it as a LitePal row; this method does not remove earlier rows.
     */
    public static void saveUserInfoBean(JSONObject json) {
        try {
            UserInfoBean bean = new UserInfoBean();
            bean.setId(json.optString("id"));
            bean.setAccount(json.optString("account"));
            bean.setNickname(json.optString("nickname"));
            bean.setPassword(json.optString("password"));
            bean.setAccountType(json.optString("accountType"));
            bean.setTrueName(json.optString("trueName"));
            bean.setSex(json.optString("sex"));
            bean.setBirthday(json.optString("birthday"));
            bean.setProvince(json.optString("province"));
            bean.setCity(json.optString("city"));
            bean.setAddress(json.optString("address"));
            bean.setPostcode(json.optString("postcode"));
            bean.setCardType(json.optString("cardType"));
            bean.setCardNO(json.optString("cardNO"));
            bean.setGrade(json.optString("grade"));
            bean.setAmount(json.optString("amount"));
            bean.setTel(json.optString("tel"));
            bean.setEmail(json.optString("email"));
            bean.setEmailIsActive(json.optString("emailIsActive"));
            bean.setFreeze(json.optString("freeze"));
            bean.setLastLoginTime(json.optString("lastLoginTime"));
            bean.setLastLoginIp(json.optString("lastLoginIp"));
            bean.setLastLoginArea(json.optString("lastLoginArea"));
            bean.setDiffAreaLogin(json.optString("diffAreaLogin"));
            bean.setRegeistDate(json.optString("regeistDate"));
            bean.setFreezeStartdate(json.optString("freezeStartdate"));
            bean.setFreezeEnddate(json.optString("freezeEnddate"));
            bean.setAddressID(json.optString("addressID"));
            bean.setOpenId(json.optString("openId"));
            bean.setAccessToken(json.optString("accessToken"));
            bean.setAlipayUseId(json.optString("alipayUseId"));
            bean.setSinaWeiboID(json.optString("sinaWeiboID"));
            bean.setRank(json.optString("rank"));
            bean.setBuyersRating(json.optString("buyersRating"));
            bean.setScore(json.optString("score"));
            bean.setInvitCode(json.optString("invitCode"));
            bean.setVerificationType(json.optString("verificationType"));
            bean.setDatasource(json.optString("datasource"));
            bean.setPassword2(json.optString("password2"));
            bean.setNewPassword(json.optString("newPassword"));
            bean.setNewPassword2(json.optString("newPassword2"));
            bean.setSalt(json.optString("salt"));
            bean.setVcode(json.optString("vcode"));
            bean.setNewEmail(json.optString("newEmail"));
            bean.setAddScore(json.optString("addScore"));
            // save() stores this new bean; nothing here first looks up an existing row with the
            // same id.
            bean.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取用户随机id
    public static String getUserRandomId() {
        // Removing the dashes leaves the 32 hex digits of a random UUID.
        return UUID.randomUUID().toString().replace("-", "");
    }

    //判断手机号格式是否正确
    public static boolean isReallyPhone(String info) {
        // Accepts exactly eleven digits: a 1, then a digit from 3 to 9, then nine more digits of
        // any value.
        String regex = "[1][3456789]\\d{9}";
        // Empty input shows a prompt toast and returns false. Other input is tested against the
        // whole pattern, because String.matches requires a full match.
        if (info.length() == 0) {
            ToastUtils.show("你还没有输入手机号");
            return false;
        }
        //Judge if Null
        if (TextUtils.isEmpty(info)) {
            return false;
        }
        //用正则表达式匹配
        if (info.matches(regex)) {
            return true;
        }
        return false;
    }

    //再次购买时,更新本地购物车以及数据库中商品数量
    public static void addGoodsToShoppingCarAgainBuy(Context context, AllGoodsInfoBean d) {
        try {
            // The item takes the current user id and is marked selected. It is then put at the top
            // of the list as a new entry without merging with a matching entry, while the database
            // step merges counts.
            d.setUserId(SpUtil.getInstance(context).getString(Constant.USER_ID, ""));
            d.setGoodsNum(d.getGoodsNum());
            d.setSelectShoppingCarGood(true);
            ShoppingCarFragment.mShoppingCarDatas.add(0, d);
            // The total grows by the item's whole count rather than by one.
            Constant.mShoppingCarGoodNum = Constant.mShoppingCarGoodNum + d.getGoodsNum();
            //更新界面
            Intent intent_shopping_car_good_num = new Intent();
            intent_shopping_car_good_num.setAction(Constant.CHANGE_USER_SHOPPING_CAR_GOOD_NUM);
            context.sendBroadcast(intent_shopping_car_good_num);

            Intent intent_shopping_car_rv = new Intent();
            intent_shopping_car_rv.setAction(Constant.NOTIFY_SHOPPING_CAR_RV_DATA);
            context.sendBroadcast(intent_shopping_car_rv);
            //更新数据库
            addGoodToShoppingCarDbAgainBuy(context, d);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存商品到数据库
    public static boolean addGoodToShoppingCarDbAgainBuy(Context context, AllGoodsInfoBean data) {
        boolean result = false;
        try {
            // Rows match on goods, user and specification; a blank or "null" user id is looked up
            // as "0".
            List<AllGoodsInfoBean> goodsList = LitePal.where("goodsId = ? and userId = ? and goodsSpecificationsId = ?",
                    data.getGoodsId(), judgeStringIfNull(data.getUserId(), "0"), data.getGoodsSpecificationsId()).find(AllGoodsInfoBean.class);
            if (goodsList.size() == 0) {
                // With no matching row, a new row is built from data's fields and its full count.
                AllGoodsInfoBean bean = new AllGoodsInfoBean(true, System.currentTimeMillis(), data.getUserId(), data.getGoodsId(), data.getGoodsSpecificationsId()
                        , data.getGoodsName(), data.getGoodsPic(), data.getGoodsNowPrice(), data.getGoodsOriginalPrice(), data.getGoodsSpecifications(), data.getGoodsNum());
                bean.save();
            } else {
                AllGoodsInfoBean bean = new AllGoodsInfoBean();
                // A matching row gets its stored count plus data's count, so 2 stored and 3 bought
                // again gives 5. The update filters by the user id from preferences, which
                // addGoodsToShoppingCarAgainBuy has just copied into data.
                bean.setGoodsNum(goodsList.get(0).getGoodsNum() + data.getGoodsNum());
                bean.updateAll("goodsId = ? and userId = ? and goodsSpecificationsId = ? ", data.getGoodsId(),
                        SpUtil.getInstance(context).getString(Constant.USER_ID, ""), data.getGoodsSpecificationsId());
            }
            // true only means no exception was thrown; it does not report how many rows changed.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //当按减号时,更新本地购物车以及数据库中商品数量
    public static void cubOneShopFromShoppingCar(Context context, AllGoodsInfoBean d) {
        try {
            int nowGoodsNum = d.getGoodsNum();
            // A count of 1 or more keeps the entry and writes d's current count to the list and
            // the database. Zero or less removes it from both. The total count loses one.
            if (nowGoodsNum >= 1) {
                // Matching uses goods and specification ids only, and every matching entry is
                // updated, not just the first.
                for (int i = 0; i < ShoppingCarFragment.mShoppingCarDatas.size(); i++) {
                    AllGoodsInfoBean goodInfo = ShoppingCarFragment.mShoppingCarDatas.get(i);
                    if (goodInfo.getGoodsId().equals(d.getGoodsId())
                            && goodInfo.getGoodsSpecificationsId().equals(d.getGoodsSpecificationsId())) {
                        goodInfo.setGoodsNum(nowGoodsNum);
                    }
                }
                d.setGoodsNum(nowGoodsNum);
                // LitePal's updateAll writes d's values to each row with this goods id,
                // specification id and current user id.
                d.updateAll("goodsId = ? and goodsSpecificationsId = ? and userId = ?  ", d.getGoodsId(), d.getGoodsSpecificationsId(),
                        SpUtil.getInstance(context).getString(Constant.USER_ID, ""));
            } else {
                for (int i = 0; i < ShoppingCarFragment.mShoppingCarDatas.size(); i++) {
                    AllGoodsInfoBean goodInfo = ShoppingCarFragment.mShoppingCarDatas.get(i);
                    if (goodInfo.getGoodsId().equals(d.getGoodsId())
                            && goodInfo.getGoodsSpecificationsId().equals(d.getGoodsSpecificationsId())) {
                        // remove(i--) steps the index back so that the entry sliding into slot i
                        // is also checked.
                        ShoppingCarFragment.mShoppingCarDatas.remove(i--);
                    }
                }
                try {
                    // A failed delete is logged and ignored, so the list, the total and the
                    // broadcasts still change.
                    LitePal.deleteAll(AllGoodsInfoBean.class,
                            "goodsId = ? and userId = ? and goodsSpecificationsId = ? ", d.getGoodsId(),
                            SpUtil.getInstance(context).getString(Constant.USER_ID, "")
                            , d.getGoodsSpecificationsId());
                } catch (Exception e1) {
                    LogUtils.d(e1.getMessage());
                }
            }
            Constant.mShoppingCarGoodNum = Constant.mShoppingCarGoodNum - 1;
            // Both broadcasts carry no extras; receivers read the shared list and
            // Constant.mShoppingCarGoodNum themselves.
            context.sendBroadcast(new Intent(Constant.CHANGE_USER_SHOPPING_CAR_GOOD_NUM));
            //更新列表
            Intent intent_shopping_car_rv = new Intent();
            intent_shopping_car_rv.setAction(Constant.NOTIFY_SHOPPING_CAR_RV_DATA);
            context.sendBroadcast(intent_shopping_car_rv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //当按减号时,更新本地购物车以及数据库中商品数量
    public static void cubGoodsToShoppingCar(Context context, AllGoodsInfoBean d) {
        try {
            // The user id is set on d because cubGoodToShoppingCarDb looks up the row by d's user
            // id.
            d.setUserId(SpUtil.getInstance(context).getString(Constant.USER_ID, ""));
            for (int i = 0; i < ShoppingCarFragment.mShoppingCarDatas.size(); i++) {
                AllGoodsInfoBean goodInfo = ShoppingCarFragment.mShoppingCarDatas.get(i);
                if (goodInfo.getGoodsId().equals(d.getGoodsId())
                        && goodInfo.getGoodsSpecificationsId().equals(d.getGoodsSpecificationsId())) {
                    // The list count drops by one with no lower bound, so an entry at 1 becomes 0
                    // and stays in the list; cubOneShopFromShoppingCar is the path that removes
                    // entries.
                    goodInfo.setGoodsNum(goodInfo.getGoodsNum() - 1);
                }
            }
            Constant.mShoppingCarGoodNum = Constant.mShoppingCarGoodNum - 1;
            //更新界面
            Intent intent_shopping_car_good_num = new Intent();
            intent_shopping_car_good_num.setAction(Constant.CHANGE_USER_SHOPPING_CAR_GOOD_NUM);
            context.sendBroadcast(intent_shopping_car_good_num);

            Intent intent_shopping_car_rv = new Intent();
            intent_shopping_car_rv.setAction(Constant.NOTIFY_SHOPPING_CAR_RV_DATA);
            context.sendBroadcast(intent_shopping_car_rv);
            //更新数据库
            cubGoodToShoppingCarDb(context, d);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //减少数据库中商品数量
    public static boolean cubGoodToShoppingCarDb(Context context, AllGoodsInfoBean d) {
        boolean result = false;
        try {
            List<AllGoodsInfoBean> goodsList = LitePal.where("goodsId = ? and userId = ? and goodsSpecificationsId = ?",
                    d.getGoodsId(), judgeStringIfNull(d.getUserId(), "0"), d.getGoodsSpecificationsId()).find(AllGoodsInfoBean.class);
            // With no matching row, nothing is written but true is still returned; otherwise the
            // row's stored count drops by one, so 3 becomes 2.
            if (goodsList.size() != 0) {
                AllGoodsInfoBean bean = new AllGoodsInfoBean();
                bean.setGoodsNum(goodsList.get(0).getGoodsNum() - 1);
                bean.updateAll("goodsId = ? and userId = ? and goodsSpecificationsId = ? ", d.getGoodsId(),
                        SpUtil.getInstance(context).getString(Constant.USER_ID, ""), d.getGoodsSpecificationsId());
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //当按加号时,更新本地购物车以及数据库中商品数量
    public static void addGoodsToShoppingCar(Context context, AllGoodsInfoBean d) {
        try {
            d.setUserId(SpUtil.getInstance(context).getString(Constant.USER_ID, ""));
            boolean alreadyHadTheKind = false;
            // A match on goods and specification id adds one to that list entry; if nothing
            // matches, d itself joins the top of the list with a count of 1 and marked selected.
            for (int i = 0; i < ShoppingCarFragment.mShoppingCarDatas.size(); i++) {
                AllGoodsInfoBean goodInfo = ShoppingCarFragment.mShoppingCarDatas.get(i);
                if (goodInfo.getGoodsId().equals(d.getGoodsId())
                        && goodInfo.getGoodsSpecificationsId().equals(d.getGoodsSpecificationsId())) {
                    goodInfo.setGoodsNum(goodInfo.getGoodsNum() + 1);
                    alreadyHadTheKind = true;
                }
            }
            if (!alreadyHadTheKind) {
                d.setGoodsNum(1);
                d.setSelectShoppingCarGood(true);
                ShoppingCarFragment.mShoppingCarDatas.add(0, d);
            }
            // The total always rises by exactly one, whichever branch ran.
            Constant.mShoppingCarGoodNum = Constant.mShoppingCarGoodNum + 1;
            //更新界面
            Intent intent_shopping_car_good_num = new Intent();
            intent_shopping_car_good_num.setAction(Constant.CHANGE_USER_SHOPPING_CAR_GOOD_NUM);
            context.sendBroadcast(intent_shopping_car_good_num);

            Intent intent_shopping_car_rv = new Intent();
            intent_shopping_car_rv.setAction(Constant.NOTIFY_SHOPPING_CAR_RV_DATA);
            context.sendBroadcast(intent_shopping_car_rv);
            //更新数据库
            addGoodToShoppingCarDb(context, d);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存商品到数据库
    public static boolean addGoodToShoppingCarDb(Context context, AllGoodsInfoBean data) {
        boolean result = false;
        try {
            // Same lookup as the buy-again variant, but a new row starts at a count of 1 and an
            // existing row gains exactly one.
            List<AllGoodsInfoBean> goodsList = LitePal.where("goodsId = ? and userId = ? and goodsSpecificationsId = ?",
                    data.getGoodsId(), judgeStringIfNull(data.getUserId(), "0"), data.getGoodsSpecificationsId()).find(AllGoodsInfoBean.class);
            if (goodsList.size() == 0) {
                AllGoodsInfoBean bean = new AllGoodsInfoBean(true, System.currentTimeMillis(), data.getUserId(), data.getGoodsId(), data.getGoodsSpecificationsId()
                        , data.getGoodsName(), data.getGoodsPic(), data.getGoodsNowPrice(), data.getGoodsOriginalPrice(), data.getGoodsSpecifications(), 1);
                bean.save();
            } else {
                AllGoodsInfoBean bean = new AllGoodsInfoBean();
                bean.setGoodsNum(goodsList.get(0).getGoodsNum() + 1);
                bean.updateAll("goodsId = ? and userId = ? and goodsSpecificationsId = ? ", data.getGoodsId(),
                        SpUtil.getInstance(context).getString(Constant.USER_ID, ""), data.getGoodsSpecificationsId());
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
    打开相机拍照，结果回调至onActivityResult。
    */
    public static void startCamera(final Activity activity
            , int maxSelectImgCount, List<LocalMedia> selectList) {
        try {
            // Camera capture in single-selection mode through PictureSelector. The result comes
            // back to the activity's onActivityResult with request code
            // PictureConfig.CHOOSE_REQUEST, and selectList passes in images already picked.
            PictureSelector.create(activity)
                    .openCamera(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(maxSelectImgCount)
                    .minSelectNum(1)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .isGif(false)// 是否显示gif图片
                    .openClickSound(true)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //打开相册
    public static void openGallery(final Activity activity
            , int maxSelectImgCount, List<LocalMedia> selectList) {
        try {
            // The gallery picker allows any media type that PictureMimeType.ofAll covers, in
            // multiple-selection mode with four per row, between 1 and maxSelectImgCount items;
            // the result uses the same request code as startCamera.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofAll())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(maxSelectImgCount)// 每次最大可选图片数量
                    .minSelectNum(1)
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)// 是否可播放音频
                    .isCamera(false)
                    .isZoomAnim(true)  // 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .isGif(false)// 是否显示gif图片
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .selectionMedia(selectList)// 是否传入已选图片
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //long 转 00:00:00
    public static String formatLongToTimeStr(Long data) {
        try {
            // data is read as a count of seconds and narrowed to int; a null Long throws inside
            // the try, so the method returns null.
            int second = data.intValue();
            int minute = 0;
            int hour = 0;
            // For example, 3725 seconds gives minute 62 and second 5, then hour 1 and minute 2.
            if (second >= 60) {
                minute = second / 60;
                second = second % 60;
            }
            if (minute >= 60) {
                hour = minute / 60;
                minute = minute % 60;
            }
            // Fields are not zero-padded and the separator is a full-width colon, so the example
            // above returns "1：2：5".
            return hour + "：" + minute + "：" + second;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //从数据库中得到商品总数
    public static int getShoppingCarGoodsNum(Context context) {
        int result = 0;
        try {
            // Sums goodsNum over every row for the current user id.
            List<AllGoodsInfoBean> allGoodsList = LitePal.where("userId = ?"
                    , SpUtil.getInstance(context).getString(Constant.USER_ID, "")).find(AllGoodsInfoBean.class);
            for (int i = 0; i < allGoodsList.size(); i++) {
                AllGoodsInfoBean bean = allGoodsList.get(i);
                result = result + bean.getGoodsNum();
            }
            // The sum also becomes the shared total. On any error the method returns 0 and leaves
            // the shared total as it was.
            Constant.mShoppingCarGoodNum = result;
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    //发送订单支付成功广播
    public static void sendPayCompleteRecevier(Context context) {
        try {
            Intent orderReceiverintent = new Intent();
            // Sent with no extras; receivers of ORDER_PAY_SUCCESS get only the action.
            orderReceiverintent.setAction(Constant.ORDER_PAY_SUCCESS);
            context.sendBroadcast(orderReceiverintent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //从本地数据库中删除数据
    public static void deleteGoodsFromSQLite(Context context, List<AllGoodsInfoBean> allGoodsInOrder) {
        try {
            // For each ordered item, every list entry with the same goods and specification ids is
            // removed; remove(j--) keeps the index on the slot that has just shifted.
            for (int i = 0; i < allGoodsInOrder.size(); i++) {
                String goodsId = allGoodsInOrder.get(i).getGoodsId();
                String goodsSpecificationsId = allGoodsInOrder.get(i).getGoodsSpecificationsId();
                for (int j = 0; j < ShoppingCarFragment.mShoppingCarDatas.size(); j++) {
                    if (goodsId.equals(ShoppingCarFragment.mShoppingCarDatas.get(j).getGoodsId())
                            && goodsSpecificationsId.equals(ShoppingCarFragment.mShoppingCarDatas.get(j).getGoodsSpecificationsId())) {
                        ShoppingCarFragment.mShoppingCarDatas.remove(j--);
                        // The matching database row for the current user is deleted only when a
                        // list entry matched, so rows absent from the list stay in the database.
                        LitePal.deleteAll(AllGoodsInfoBean.class,
                                "goodsId = ? and userId = ? and goodsSpecificationsId = ? ", goodsId
                                , SpUtil.getInstance(context).getString(Constant.USER_ID, "")
                                , goodsSpecificationsId);
                    }
                }
            }
            //更新购物车数量
            Constant.mShoppingCarGoodNum = CommonUtil.getShoppingCarGoodsNum(context);
            //更新列表
            Intent intent_shopping_car_rv = new Intent();
            // The total is recomputed from the database rather than adjusted, so it reflects the
            // rows left after the deletes.
            intent_shopping_car_rv.setAction(Constant.NOTIFY_SHOPPING_CAR_RV_DATA);
            context.sendBroadcast(intent_shopping_car_rv);
            //更新界面
            Intent intent_shopping_car_good_num = new Intent();
            intent_shopping_car_good_num.setAction(Constant.CHANGE_USER_SHOPPING_CAR_GOOD_NUM);
            context.sendBroadcast(intent_shopping_car_good_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打电话
    public static void callPhone(Context context, String phoneNum) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在android应用商店上查找某个应用。
     *
     * @param packageName 应用包名
     */
    public static void goToSamsungappsMarket(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
