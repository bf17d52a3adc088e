/*
 * Handles WeChat Pay results: the SDK gets the intent on each start and each new intent and calls
 * onResp, which acts on errCode and on the static Constant.NOW_WX_PAY_USED. With value 1, both
 * success and cancel call CommonUtil.sendPayCompleteRecevier and open OrderDecActivity for
 * Constant.ORDER_ID_PAY_ING. With value 2, a wallet recharge, success notifies and closes, while
 * cancel only closes. Failures and non-pay responses show a toast, close and dismiss the static
 * TotalLoadingDialog.
 */
package com.garmenex.project.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.garmenex.project.activity.OrderDecActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.config.Constant;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    /**
     * Passes the intent to the SDK on each start; the return value is not checked, so an intent
     * the SDK ignores leaves the screen open.
     */
    @Override
    protected void onStart() {
        super.onStart();
        BaseApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * Only COMMAND_PAY_BY_WX responses are read by errCode; any other response type is reported as
     * a failure and closes.
     */
    @Override
    public void onResp(BaseResp resp) {
        Log.d("coyc", "onPayFinish, errCode = " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK: //成功
                    // A NOW_WX_PAY_USED value other than 1 or 2 matches neither branch, so such a
                    // success takes no action here.
                    if (Constant.NOW_WX_PAY_USED == 1) {
                        ToastUtils.show("支付成功");
                        //通知刷新订单状态
                        CommonUtil.sendPayCompleteRecevier(this);
                        finish();
                        //跳转到订单详情
                        Intent intent = new Intent(this, OrderDecActivity.class);
                        // The order id comes from the static Constant.ORDER_ID_PAY_ING, not from
                        // the pay response.
                        intent.putExtra(Constant.ORDER_ID, Constant.ORDER_ID_PAY_ING);
                        startActivity(intent);
                        //关闭 支付界面
                        TotalLoadingDialog.dissmissDialog();
                    } else if (Constant.NOW_WX_PAY_USED == 2) {//钱包充值
                        CommonUtil.sendPayCompleteRecevier(this);
                        finish();
                        //关闭 支付界面
                        TotalLoadingDialog.dissmissDialog();
                    }
                    break;
                case BaseResp.ErrCode.ERR_COMM: //支付失败
                    ToastUtils.show("失败");
                    finish();
                    TotalLoadingDialog.dissmissDialog();
                    break;
                // For an order payment (1), cancel is handled like success: listeners are notified
                // and the order details open.
                case BaseResp.ErrCode.ERR_USER_CANCEL: //取消支付
                    ToastUtils.show("取消");
                    if (Constant.NOW_WX_PAY_USED == 1) {
                        //通知刷新订单状态
                        CommonUtil.sendPayCompleteRecevier(this);
                        finish();
                        //跳转到订单详情
                        Intent intent = new Intent(this, OrderDecActivity.class);
                        intent.putExtra(Constant.ORDER_ID, Constant.ORDER_ID_PAY_ING);
                        startActivity(intent);
                        //关闭 支付界面
                        TotalLoadingDialog.dissmissDialog();
                    } else if (Constant.NOW_WX_PAY_USED == 2) {//钱包充值
                        finish();
                        //关闭 支付界面
                        TotalLoadingDialog.dissmissDialog();
                    }
                    break;
                // Other codes append the raw errCode to the toast so failures can be told apart.
                default:
                    ToastUtils.show("失败" + resp.errCode);
                    finish();
                    TotalLoadingDialog.dissmissDialog();
                    break;
            }
        } else {
            //直接关闭
            ToastUtils.show("失败");
            finish();
            TotalLoadingDialog.dissmissDialog();
        }

    }


    /**
     * Stores the new intent before dispatching it so a later onStart reads the same intent;
     * closing is left to onResp.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        BaseApplication.mWxApi.handleIntent(intent, this);
    }
}
