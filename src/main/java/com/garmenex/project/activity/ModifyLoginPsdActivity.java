/*
 * Lets a user change the login password by entering the current password and the new one twice.
 * Eye icons switch each field between masked and plain text. A clear icon, shown only while the
 * first new-password field has text, empties that field. The commit button checks the input
 * locally before passing the old and new password to MModifyPsdUseOldPsd. The model answers
 * through modifyPsd(int), which closes the loading dialog opened at commit and, on result 1,
 * finishes the screen.
 */
package com.garmenex.project.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmenex.project.R;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.model.MModifyPsdUseOldPsd;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VModifyPsdUseOldPsd;

/**
 * 通过原有密码修改密码的界面(修改登陆密码的界面)
 */
public class ModifyLoginPsdActivity extends BaseActivity implements VModifyPsdUseOldPsd{

    @BindView(R.id.et_old_psd)
    EditText etOldPsd;
    @BindView(R.id.iv_set_if_can_see_old_psd)
    ImageView ivSetIfCanSeeOldPsd;
    @BindView(R.id.et_new_psd_one)
    EditText etNewPsdOne;
    @BindView(R.id.iv_delete_new_pad_one)
    ImageView ivDeleteNewPadOne;
    @BindView(R.id.iv_set_see_new_psd_one)
    ImageView ivSetSeeNewPsdOne;
    @BindView(R.id.et_new_psd_two)
    EditText etNewPsdTwo;
    @BindView(R.id.iv_set_see_new_psd_two)
    ImageView ivSetSeeNewPsdTwo;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private MModifyPsdUseOldPsd mModifyPsdUseOldPsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_psd);
        ButterKnife.bind(this);

        BaseApplication.getInstance().addActivity(this);

        setInputListener();

        mModifyPsdUseOldPsd=new MModifyPsdUseOldPsd(this);
    }

    private void setInputListener(){
        etNewPsdOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the clear icon while the first new-password field holds at least one
                // character, and hides it when the field is empty.
                if(etNewPsdOne.getText().length()>=1){
                    ivDeleteNewPadOne.setVisibility(View.VISIBLE);
                }else {
                    ivDeleteNewPadOne.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.iv_set_if_can_see_old_psd, R.id.iv_delete_new_pad_one, R.id.iv_set_see_new_psd_one, R.id.iv_set_see_new_psd_two, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_set_if_can_see_old_psd:
                // The icon's selected state before the tap is passed on. false (the first tap)
                // shows plain text and true masks it again, with the icon state flipping each
                // time; the two new-password icons work the same way.
                boolean selectedOldPsd=ivSetIfCanSeeOldPsd.isSelected();
                ivSetIfCanSeeOldPsd.setSelected(!selectedOldPsd);
                setPsdIfCanSee(selectedOldPsd,etOldPsd);
                break;
            case R.id.iv_delete_new_pad_one:
                etNewPsdOne.setText("");
                break;
            case R.id.iv_set_see_new_psd_one:
                boolean selectedNewPsdOne=ivSetSeeNewPsdOne.isSelected();
                ivSetSeeNewPsdOne.setSelected(!selectedNewPsdOne);
                setPsdIfCanSee(selectedNewPsdOne,etNewPsdOne);
                break;
            case R.id.iv_set_see_new_psd_two:
                boolean selectedNewPsdTwo=ivSetSeeNewPsdTwo.isSelected();
                ivSetSeeNewPsdTwo.setSelected(!selectedNewPsdTwo);
                setPsdIfCanSee(selectedNewPsdTwo,etNewPsdTwo);
                break;
            case R.id.btn_commit:
                startCommit();
                break;
            default:
                break;
        }
    }

    private void startCommit(){
        String oldPsd=etOldPsd.getText().toString();
        String newPsdOne=etNewPsdOne.getText().toString();
        String newPsdTwo=etNewPsdTwo.getText().toString();

        // Checks run in order and stop at the first failure: old password empty, new password
        // empty, confirmation empty, then a mismatch. Only a full pass shows the loading dialog
        // and sends oldPsd and newPsdOne. Example: "a1" and "a2" give the mismatch toast.
        if(oldPsd.equals("")){
            ToastUtils.show("请输入当前登陆密码");
        }else if(newPsdOne.equals("")){
            ToastUtils.show("请输入新密码");
        }else if(newPsdTwo.equals("")){
            ToastUtils.show("请确认新密码");
        }else if(!newPsdOne.equals(newPsdTwo)){
            ToastUtils.show("两次输入密码不一致");
        }else {
            TotalLoadingDialog.showDialog(this,true);
            mModifyPsdUseOldPsd.modifyPsd(this,oldPsd,newPsdOne);
        }
    }

    /**
     * 设置密码是否可见
     */
    private void setPsdIfCanSee(boolean ifCanSee,EditText editText){
        // true sets the password variation so the text is masked; false leaves plain visible text.
        if(ifCanSee){
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    public void modifyPsd(int result) {

        // A result other than 1 keeps the screen open with no message from here. The loading
        // dialog is closed in every case.
        if(result==1){
            ToastUtils.show("修改成功");
            finish();
        }

        TotalLoadingDialog.dissmissDialog();
    }
}
