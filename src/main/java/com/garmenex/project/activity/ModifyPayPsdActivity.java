/*
 * Drives a screen that either sets a first payment password or changes an existing one, confirmed
 * by a verification code sent for the stored user account. The intent extra "is_have_set_pay_psd"
 * decides the title, the hints and whether the first-time section is shown. Every click goes
 * through onViewClicked: the eye icons toggle masking, the code button asks MGetCode to send a
 * code and starts a countdown on that button, and commit validates the input before handing code
 * and password to MPayPsd. Both models report back through the VGetCode and VPayPsd callbacks
 * implemented below, which show a toast and close the screen after a successful save.
 */
package com.garmenex.project.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmenex.project.R;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.config.Constant;
import com.garmenex.project.model.MGetCode;
import com.garmenex.project.model.MPayPsd;
import com.garmenex.project.myview.VPayPsd;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.TimeCountDownUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VGetCode;

import org.json.JSONObject;

/**
 * 修改支付密码
 */
public class ModifyPayPsdActivity extends BaseActivity implements VPayPsd, VGetCode {

    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.ll_set_pay_psd_first)
    LinearLayout llSetPayPsdFirst;
    @BindView(R.id.et_pay_psd_one)
    EditText etPayPsdOne;
    @BindView(R.id.iv_set_if_can_see_one_psd)
    ImageView ivSetIfCanSeeOnePsd;
    @BindView(R.id.et_pay_psd_two)
    EditText etPayPsdTwo;
    @BindView(R.id.iv_set_if_can_see_two_psd)
    ImageView ivSetIfCanSeeTwoPsd;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;

    /**
     * Read once from the launching intent; it defaults to false, so a launch without the extra
     * shows the first-time setup layout.
     */
    private boolean mIsHaveSetPayPsd;
    /**
     * Created at the end of onCreate with this activity as its callback, so it is non-null only
     * after onCreate has run.
     */
    private MPayPsd mPayPsd;
    private MGetCode mGetCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_psd);
        // Binding has to come before setUi and the phone text below, because both write to the
        // bound views.
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        mIsHaveSetPayPsd = getIntent().getBooleanExtra("is_have_set_pay_psd", false);
        setUi();
        // Shows the account stored under Constant.USER_ACCOUNT, or empty text if none is saved;
        // the same value is the target when a code is requested.
        tvUserPhone.setText(SpUtil.getInstance(this).getString(Constant.USER_ACCOUNT, ""));
        mPayPsd = new MPayPsd(this);
        mGetCode = new MGetCode(this);
    }

    private void setUi() {
        if (mIsHaveSetPayPsd) {
            tvTitleMiddle.setText("修改支付密码");
            etPayPsdOne.setHint("输入新支付密码");
            etPayPsdTwo.setHint("再次输入新支付密码");
            // With a password already present, the first-time section is hidden, and only the
            // new-password hints differ.
            llSetPayPsdFirst.setVisibility(View.GONE);
        } else {
            tvTitleMiddle.setText("设置支付密码");
            etPayPsdOne.setHint("请输入设置的支付密码");
            etPayPsdTwo.setHint("再次输入支付密码");
            llSetPayPsdFirst.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_set_if_can_see_one_psd, R.id.iv_set_if_can_see_two_psd, R.id.tv_get_code, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_set_if_can_see_one_psd:
                // The icon's selected state tracks visibility: the old value is read, flipped on
                // the icon, then passed on, so clicking an unselected icon shows plain text and
                // clicking a selected one masks the field again.
                boolean oneSelect = ivSetIfCanSeeOnePsd.isSelected();
                ivSetIfCanSeeOnePsd.setSelected(!oneSelect);
                setPsdIfCanSee(oneSelect, etPayPsdOne);
                break;
            case R.id.iv_set_if_can_see_two_psd:
                boolean twoSelect = ivSetIfCanSeeTwoPsd.isSelected();
                ivSetIfCanSeeTwoPsd.setSelected(!twoSelect);
                setPsdIfCanSee(twoSelect, etPayPsdTwo);
                break;
            case R.id.tv_get_code:
                mGetCode.getCode(this, SpUtil.getInstance(this).getString(Constant.USER_ACCOUNT, ""));
                // The countdown starts as soon as the request is issued, without waiting for
                // getCodeSuccess; it receives the 60000 and 1000 values, the button and this
                // activity.
                final TimeCountDownUtil countDownUtil = new TimeCountDownUtil(60000, 1000, tvGetCode, this);
                countDownUtil.start();
                break;
            // The checks run in order, and the first failure shows its toast and breaks out, so
            // one message appears per click. For example, code "12345" passes the empty check but
            // fails the length check.
            case R.id.btn_commit:
                // A null or blank-to-fallback result becomes "" here, so comparing to "" detects a
                // missing code.
                if (CommonUtil.judgeStringIfNull(etCode.getText().toString(),"").equals("")){
                    ToastUtils.show("请输入验证码");
                    break;
                }
                if (etCode.getText().toString().length() !=6){
                    ToastUtils.show("请输入正确的验证码");
                    break;
                }
                if (CommonUtil.judgeStringIfNull(etPayPsdOne.getText().toString(), "").equals("")) {
                    ToastUtils.show("请输入支付密码");
                    break;
                }
                if (CommonUtil.judgeStringIfNull(etPayPsdTwo.getText().toString(), "").equals("")) {
                    ToastUtils.show("请输入支付密码");
                    break;
                }
                if (etPayPsdOne.getText().toString().length() != 6) {
                    ToastUtils.show("请输入六位密码");
                    break;
                }
                if (etPayPsdTwo.getText().toString().length() != 6) {
                    ToastUtils.show("请输入六位密码");
                    break;
                }
                // Both entries are already six characters long here; the exact text comparison
                // rejects, for example, "123456" against "123465".
                if (!etPayPsdOne.getText().toString().equals(etPayPsdTwo.getText().toString())) {
                    ToastUtils.show("两次输入密码不一致");
                    break;
                }
                // Only the first password is sent, since the check above makes it equal to the
                // second.
                mPayPsd.setOrRequirePayPsd(this,etCode.getText().toString(),etPayPsdOne.getText().toString());
                break;
        }
    }

    /**
     * The flag is the icon's state before the click: true applies the text class with the password
     * variation, which masks the field, and false applies the plain text class, which shows it.
     */
    private void setPsdIfCanSee(boolean oneSelect, EditText etPayPsd) {
        if (oneSelect) {
            etPayPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            etPayPsd.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    public void isSetPayPsd(boolean isSet) {

    }

    @Override
    public void judgeCodeIfRight(int code, JSONObject data) {

    }

    /**
     * On success the activity closes; on failure it stays open with the input kept, so the user
     * can submit again.
     */
    @Override
    public void paySetOrRequireSuccess(boolean success) {
        if (success) {
            ToastUtils.show("修改成功");
            finish();
        } else {
            ToastUtils.show("修改失败");
        }
    }

    /**
     * 获取验证码回调监听
     *
     * @param success true 发送成功，false 发送失败
     */
    @Override
    public void getCodeSuccess(boolean success) {
        if (success) {
            ToastUtils.show("发送成功");
        } else {
            ToastUtils.show("发送失败");
        }
    }
}
