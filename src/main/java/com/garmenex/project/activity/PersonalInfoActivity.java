/*
 * Lets the user view and edit their avatar, nickname, sex and birthday, then submit them together.
 * onCreate reads the current values from the launching Intent into the m* fields, and setUserInfo
 * shows them. The sex dialog, the date picker and the image picker then update those fields and
 * the screen. Choosing an avatar goes through showSelectSexDialog, getPermission and then
 * takePtoto, either directly or through onRequestPermissionsResult, and onActivityResult turns the
 * chosen image into a base64 data string in path. Save passes path, the edited nickname, mSex and
 * mBirthday to MPersonalInfo, whose answer arrives in modifyUserInfo.
 */
package com.garmenex.project.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garmenex.project.R;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.config.Constant;
import com.garmenex.project.model.MPersonalInfo;
import com.garmenex.project.myview.CircleImageView;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.myview.basedialog.BaseDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VPersonalInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 个人信息修改页
 **/

public class PersonalInfoActivity extends BaseActivity implements VPersonalInfo {
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.iv_img)
    CircleImageView ivImg;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.iv_nickname_next)
    ImageView ivNicknameNext;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.ll_nick_name)
    RelativeLayout llNickName;
    @BindView(R.id.iv_sex_next)
    ImageView ivSexNext;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    RelativeLayout llSex;
    @BindView(R.id.iv_birthday_next)
    ImageView ivBirthdayNext;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_birthday)
    RelativeLayout llBirthday;
    @BindView(R.id.iv_require_psd_next)
    ImageView ivRequirePsdNext;
    @BindView(R.id.ll_require_psd)
    RelativeLayout llRequirePsd;

    private MPersonalInfo mPersonalInfo;//model
    private String mUserHeader;//当前头像地址
    private String mNickName = "";//当前昵称
    /**
     * Holds the code ("m", "f" or "s"), not the label; setUserInfo and the sex dialog translate
     * between the two.
     */
    private String mSex = "";//当前性别
    /**
     * The date picker sets this to yyyy-MM-dd text, and it is sent as-is on save.
     */
    private String mBirthday = "";//当前生日

    /**
     * Kept as a field because the cancel and confirm listeners in the picker's custom layout need
     * the picker, which is only built after those listeners are created.
     */
    private TimePickerView pvCustomLunar;//时间选择器 相关
    private static final int MY_PERMISSIONS_REQUEST_CAMERA_STORAGE = 1;//请求调用相机权限
    private static final int MY_PERMISSIONS_REQUEST_CALL_CAMERA = 2;//请求调用相册权限
    int theme = R.style.picture_default_style;//模式
    private List<LocalMedia> selectList = new ArrayList<>();//图片选择保存集合
    /**
     * Must be set before getPermission runs, because takePtoto may read it later from the
     * permission callback.
     */
    int selectPicTyp = 0;//相册选择方式（0：未选择，1：拍照选取；2：相册选取）
    /**
     * All three are checked on each avatar pick, and only those not yet granted are requested.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};//获取必须的权限
    List<String> mPermissionList = new ArrayList<>();//对请求的结果

    /**
     * Stays empty until an image is chosen, so a save with no new avatar sends an empty string;
     * otherwise it holds a data URI with the base64 image bytes.
     */
    private String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        //获取传过来的数据
        mUserHeader = CommonUtil.judgeStringIfNull(getIntent().getStringExtra(Constant.USER_HEAD_IMG), "");//用户头像
        mNickName = CommonUtil.judgeStringIfNull(getIntent().getStringExtra(Constant.USER_NAME), "");//用户昵称
        mSex = CommonUtil.judgeStringIfNull(getIntent().getStringExtra(Constant.USER_SEX), "");//用户性别
        mBirthday = CommonUtil.judgeStringIfNull(getIntent().getStringExtra(Constant.USER_BIRTHDAY), "");//用户生日
        // Must come after ButterKnife.bind, since setUserInfo writes into the bound views.
        setUserInfo();
    }

    //设置用户的基本信息
    private void setUserInfo() {
        //头像
        if (CommonUtil.judgeStringIfNull(mUserHeader, "").equals("")) {
            Glide.with(this).load(R.mipmap.icon_user_img_no_login).into(ivImg);
        } else {
            // Memory and disk caches are bypassed, so each load fetches the address again and a
            // replaced image at the same address is shown. The placeholder and error image are the
            // same no-avatar image used when the address is empty.
            Glide.with(this).load(mUserHeader)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.icon_user_img_no_login)
                            .error(R.mipmap.icon_user_img_no_login))
                    .into(ivImg);
        }
        //昵称
        String nickname = CommonUtil.judgeStringIfNull(mNickName, "");
        if (!nickname.equals("")) {
            etNickname.setText(nickname);
            etNickname.setHint("");
        } else {
            etNickname.setHint("请输入新昵称");
        }
        // Puts the cursor after any prefilled nickname, so typing adds to the end instead of the
        // start.
        etNickname.setSelection(etNickname.getText().toString().length());
        //生日
        tvBirthday.setText(CommonUtil.judgeStringIfNull(mBirthday, "未填写"));
        //性别
        String sex = CommonUtil.judgeStringIfNull(mSex, "");
        // Maps stored codes to labels: empty shows the unfilled label, "s" the secret label, "m"
        // male and "f" female. Any other code leaves the layout's text unchanged.
        if (sex.equals("")) {
            tvSex.setText("未填写");
        } else if (sex.equals("s")) {
            tvSex.setText("保密");
        } else if (sex.equals("m")) {
            tvSex.setText("男");
        } else if (sex.equals("f")) {
            tvSex.setText("女");
        }
    }


    /**
     * One handler serves all six clickable views. ll_nick_name has no case, so tapping it does
     * nothing here; the nickname is edited directly in etNickname.
     */
    @OnClick({R.id.rl_img, R.id.ll_nick_name, R.id.ll_sex, R.id.ll_birthday, R.id.ll_require_psd, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_img://选择头像
                showSelectSexDialog(1);//选择头像来源
                break;
            case R.id.ll_sex://选择性别
                showSelectSexDialog(2);//选择性别
                break;
            case R.id.ll_birthday://选择生日
                showBirthdaySelect();//选择生日
                break;
            case R.id.ll_require_psd://修改登录密码
                startActivityNoResult(ModifyLoginPsdActivity.class, null);
                break;
            case R.id.btn_save://保存修改
                // The loading dialog stays up until modifyUserInfo dismisses it, whatever the
                // result.
                TotalLoadingDialog.showDialog(this, true);
                if (mPersonalInfo == null) {
                    mPersonalInfo = new MPersonalInfo(this);
                }
                // The nickname is read from the edit text at save time, while sex and birthday
                // come from the fields the dialogs set; mNickName itself is never updated by
                // edits.
                mPersonalInfo.modifyUserInfo(this, path, etNickname.getText().toString(), mSex, mBirthday);
                break;
        }
    }

    //日期选择
    private void showBirthdaySelect() {
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        // The picker opens on today's date, and startDate and endDate bound what can be picked.
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0: 1 January 1980 to 30 December 2020.
        startDate.set(1980, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2020, 11, 30);
        // Only year, month and day wheels are shown (setType). This listener fires when the custom
        // confirm button calls returnData; it stores the formatted date and displays it.
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                mBirthday = getTime(date);
                tvBirthday.setText(mBirthday);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                        TextView tvCancle = v.findViewById(R.id.tv_cancle);
                        TextView tvOk = v.findViewById(R.id.tv_ok);
                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomLunar.dismiss();
                            }
                        });
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData reports the current wheel selection to the
                                // OnTimeSelectListener, and then the picker closes. Cancel skips
                                // this step, so mBirthday keeps its old value.
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.six_nine))
                .build();
        pvCustomLunar.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // For example, a date of 5 March 1995 gives "1995-03-05"; the time of day is dropped.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //选择性别或头像来源
    private void showSelectSexDialog(final int modifyHeaderOrSex) {
        final BaseDialog dialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_require_sex)
                .formBotton(true)
                .setCancelable(true)
                .show();
        TextView tv_top = dialog.findViewById(R.id.tv_top);//【头像选择时：拍照】（性别选择时：【男）
        TextView tv_bottom = dialog.findViewById(R.id.tv_bottom);//【头像选择时：从相册选择】（性别选择时：【女】）
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancle);//【取消】
        // modifyHeaderOrSex decides what the shared two-button dialog means: 1 for avatar source
        // (camera on top, album below), 2 for sex (male on top, female below). Any other value
        // keeps the layout texts, and then only cancel does anything.
        if (modifyHeaderOrSex == 1) {
            tv_top.setText("拍照");
            tv_bottom.setText("从相册选择");
        } else if (modifyHeaderOrSex == 2) {
            tv_top.setText("男");
            tv_bottom.setText("女");
        }
        //取消按钮
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //上面的按钮
        tv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyHeaderOrSex == 1) {
                    dialog.dismiss();
                    // The source must be recorded before getPermission, because takePtoto opens
                    // the camera or album, possibly later from onRequestPermissionsResult.
                    selectPicTyp = 1;
                    getPermission();
                } else if (modifyHeaderOrSex == 2) {
                    dialog.dismiss();
                    // Only the field and the label change; nothing is sent until the save button
                    // is pressed.
                    mSex = "m";
                    tvSex.setText("男");
                }
            }
        });
        //下面的按钮
        tv_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyHeaderOrSex == 1) {
                    dialog.dismiss();
                    selectPicTyp = 2;
                    getPermission();
                } else if (modifyHeaderOrSex == 2) {
                    dialog.dismiss();
                    mSex = "f";
                    tvSex.setText("女");
                }
            }
        });
    }

    //拍照或选取照片
    private void takePtoto() {
        // While selectPicTyp is still 0, neither branch runs and nothing opens.
        if (selectPicTyp == 1) {
            //进入相机
            CommonUtil.startCamera(this, 1, selectList);
        } else if (selectPicTyp == 2) {
            //进入相册
            CommonUtil.openGallery(this, 1, selectList);
        }
    }

    //获取权限（相册选择）
    private void getPermission() {
        //1、权限判断 --begin
        getPackageManager();
        // Cleared first so that missing permissions from an earlier pick do not carry over.
        mPermissionList.clear();
        //遍历所有权限
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                //未添加 --> 添加尚未授权的权限到权限列表中
                mPermissionList.add(permissions[i]);
            }
        }
        //2、判断是否为空 --begin
        if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            // Everything is already granted, so the camera or album opens at once with no prompt.
            takePtoto();
        } else {//请求权限方法
            String[] requestPermissions = mPermissionList.toArray(new String[mPermissionList.size()]);
            // Only the missing permissions are requested; the answer comes back in
            // onRequestPermissionsResult under code 1.
            ActivityCompat.requestPermissions(PersonalInfoActivity.this, requestPermissions, MY_PERMISSIONS_REQUEST_CAMERA_STORAGE);
        }
        //2、判断是否为空 --end
        //1、权限判断 --end
    }

    /**
     * 响应授权
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限集合
     * @param grantResults 申请结果集合
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA_STORAGE) {//请求相机及存储权限
            // Only the first entry decides. An empty array, as when the request is interrupted,
            // counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePtoto();
            } else {
                ToastUtils.show("权限未申请，不能使用该功能");
            }
        } else if (requestCode == MY_PERMISSIONS_REQUEST_CALL_CAMERA) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    ToastUtils.show("权限未申请，不能使用该功能");
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, leaving path and the shown avatar
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://选择图片
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first chosen item is used, and its compressed copy rather than the
                    // original file.
                    String compressPath = selectList.get(0).getCompressPath();//获取压缩后图片绝对路径
                    try {//文件转base64文件流
                        // The prefix turns the base64 text into a data URI, and that whole string
                        // is what the save sends as the image.
                        path = "data:image/jpg;base64," + Base64.encodeToString(CommonUtil.getFileBytes(new File(compressPath)), Base64.DEFAULT);
                        //更改本地显示图片
                        Glide.with(this).load(compressPath).into(ivImg);
                    } catch (Exception e) {
                        // If reading or encoding fails, path keeps its earlier value and the
                        // preview is not changed.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void setUserInfo(int resultCode, HashMap hashMap) {

    }

    @Override
    public void modifyUserInfo(int resultCode, String img, String name, String sex, String birthday) {
        // Only code 1 counts as success and closes the screen; on any other code the user stays on
        // the screen with the edits still in place.
        if (resultCode == 1) {
            ToastUtils.show("修改成功");
            finish();
        }
        // Runs for every result, because finish only schedules the close, so the dialog opened at
        // save is dismissed in both cases.
        TotalLoadingDialog.dissmissDialog();
    }
}
