/*
 * Checks the typed bean count, shows a loading dialog and hands the text to MChangeBear.
 * MChangeBear reports back through changeBearSuccess, since this activity is its VChangeBear
 * callback. The dialog is dismissed whatever the outcome, and only a success closes the screen.
 */
package com.garmenex.project.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmenex.project.R;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.model.MChangeBear;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VChangeBear;

/**
 * 积分兑换熊豆: the user types how many beans to get for the same number of points. Opened from
 * MeFragment and MyBearBeanActivity, which reloads the bean count when it shows again.
 */
public class IntegralChangeBearActivity extends BaseActivity implements VChangeBear {

    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.et_bear_num)
    EditText etBearNum;

    private MChangeBear mChangeBear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_change_bear);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);

        tvTitleMiddle.setText("积分兑换熊豆");
        // Passing this gives the model the VChangeBear callback that changeBearSuccess answers.
        mChangeBear = new MChangeBear(this);
    }

    @OnClick({R.id.iv_finish, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.btn_commit:
                String bearNum = etBearNum.getText().toString().trim();
                // The empty check comes first, so parseLong never sees empty text. "0" or a
                // negative count such as "-3" is refused with the same toast.
                if (bearNum.equals("") || Long.parseLong(bearNum) <= 0) {
                    ToastUtils.show("请输入要兑换的熊豆数量");
                } else {
                    TotalLoadingDialog.showDialog(this, true);
                    // The trimmed text is sent, not the parsed number, so "007" goes out as typed.
                    mChangeBear.changeXiongDou(this, bearNum);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The server's message has already been shown; a successful exchange closes the screen.
     */
    @Override
    public void changeBearSuccess(boolean ifSuccess) {
        // Dismissed on failure as well. That leaves the screen open with the entered count, ready
        // for another try.
        TotalLoadingDialog.dissmissDialog();
        if (ifSuccess) {
            finish();
        }
    }
}
