/*
 * Runs the settings screen: it opens the about, password and invitation-code screens, runs a timed
 * clear action and logs the user out. onCreate shows the logout button only when the stored login
 * flag is true. It then asks MSetting for the user's invitation data, which comes back through
 * setYwyUrl and is stored in two fields. The invitation screen receives whatever those fields hold
 * at the moment it is tapped.
 */
package com.garmenex.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmenex.project.R;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.config.Constant;
import com.garmenex.project.model.MSetting;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VSetting;

import java.util.HashMap;

public class SettingActivity extends BaseActivity implements VSetting {
    private MSetting mSetting;
    /**
     * Both fields start as empty strings, so tapping rl_ywy before setYwyUrl runs still passes
     * non-null extras.
     */
    private String mYwyUrl = "";
    private String mErCodeNum = "";

    @BindView(R.id.rl_about_me)
    RelativeLayout rlAboutMe;
    @BindView(R.id.btn_exit_login)
    Button btnExitLogin;
    @BindView(R.id.rl_ywy)
    RelativeLayout rlYwy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        // A missing flag defaults to false, so a user with no stored login state sees no logout
        // button.
        if (SpUtil.getInstance(SettingActivity.this).getBoolean(Constant.NOW_IS_LOGGING,false)){
            btnExitLogin.setVisibility(View.VISIBLE);
        }else {
            btnExitLogin.setVisibility(View.GONE);
        }
        mSetting = new MSetting(this);
        // The model calls setYwyUrl back on this activity; until it does, the two fields stay
        // empty.
        mSetting.getIfYwy(SettingActivity.this);
    }

    @OnClick({R.id.rl_about_me, R.id.rl_clear, R.id.btn_exit_login, R.id.ll_require_psd, R.id.rl_msg_notice, R.id.rl_ywy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_about_me:
                startActivityNoResult(AboutMeActivity.class,null);
                break;
            case R.id.rl_clear:
                // The dialog stays up for 2000 ms. After that the Handler, tied to the main
                // thread's looper, shows the toast and dismisses the dialog.
                TotalLoadingDialog.showDialog(SettingActivity.this,true);
                try {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("清空成功");
                            TotalLoadingDialog.dissmissDialog();
                        }
                    },2000);
                }catch (Exception e){
                    ToastUtils.show("清空成功");
                    TotalLoadingDialog.dissmissDialog();
                }
                break;
            case R.id.btn_exit_login:
                // The login flag is reset and a new guest id stored before LoginActivity opens, so
                // screens that follow see the user as logged out and the cart keeps working.
                SpUtil.getInstance(SettingActivity.this).putBoolean(Constant.NOW_IS_LOGGING,false);
                SpUtil.getInstance(SettingActivity.this).putString(Constant.USER_ID,CommonUtil.getUserRandomId());
                ToastUtils.show("退出成功");
                finish();
                startActivity(new Intent(SettingActivity.this,LoginActivity.class));
                break;
            case R.id.ll_require_psd:
                startActivityNoResult(UserPsdManagerActivity.class, null);
                break;
            // Passes the two stored strings under "look_invitation_code" and "yqm_er_code". They
            // are still "" if the callback has not arrived yet.
            case R.id.rl_ywy:
                Intent intent = new Intent(this, LookInvitationCodeActivity.class);
                intent.putExtra("look_invitation_code",mYwyUrl);
                intent.putExtra("yqm_er_code",mErCodeNum);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setYwyUrl(HashMap map) {
        mYwyUrl = (String) map.get("ywyUrl");
        mErCodeNum = (String) map.get("codeNum");
    }
}
