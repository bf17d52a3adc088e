/*
 * Shows the wallet balance and a grid of preset recharge amounts with a free-amount cell, then
 * starts a WeChat or Alipay recharge for the chosen amount. onCreate shows a loading dialog and
 * registers a pay-success receiver. It then asks MPersonalInfo for the balance and MWalletRecharge
 * for the preset list, passing the activity as the callback target for both. Picking an amount
 * opens the pay-way dialog, whose choice requests a recharge; the returned WeChat parameters or
 * Alipay order string then launch that SDK. The balance is fetched again after an Alipay "9000"
 * status and on every pay-success broadcast.
 */
package com.garmenex.project.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.R;
import com.garmenex.project.adapter.WalletRechargeRvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.PayResult;
import com.garmenex.project.bean.WalletRechargeBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.helper.OrderOperationHelper;
import com.garmenex.project.model.MPersonalInfo;
import com.garmenex.project.model.MWalletRecharge;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.LogUtils;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VPersonalInfo;
import com.garmenex.project.view.VWalletRecharge;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyAccountActivity extends BaseActivity implements VWalletRecharge, VPersonalInfo {
    @BindView(R.id.tv_now_money)
    TextView tvNowMoney;
    @BindView(R.id.rv_select_money)
    RecyclerView rvSelectMoney;
    @BindView(R.id.iv_now_echarge)
    ImageView ivNowEcharge;
    @BindView(R.id.et_money_num)
    EditText etMoneyNum;
    @BindView(R.id.rl_other_money)
    RelativeLayout rlOtherMoney;
    @BindView(R.id.tv_echarge_yhq)
    TextView tvEchargeYhq;

    private MWalletRecharge mWalletRecharge;
    /**
     * Starts empty and is replaced as a whole by the list that setWalletInfo receives; the grid
     * adapter is built on this list.
     */
    private List<WalletRechargeBean> mLists = new ArrayList<>();
    private WalletRechargeRvAdapter walletRechargeRvAdapter;
    /**
     * The what value that marks the Alipay result message, so mHandler can tell it from any other
     * message.
     */
    private static final int SDK_PAY_FLAG = 1;
    private MPersonalInfo mPersonalInfo;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private PayCompleteBroadCast payCompleteBroadCast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window up instead of resizing the layout, so the amount field stays
        // visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        // The dialog stays up until the wallet list callback dismisses it.
        TotalLoadingDialog.showDialog(MyAccountActivity.this, true);

        // Runs before any data arrives, so the recharge button starts disabled until the user
        // types into the free-amount field.
        setOtherMoneyInoutListener();

        // Registered once per activity and removed in onDestroy; each ORDER_PAY_SUCCESS broadcast
        // received in between refetches the balance.
        payCompleteBroadCast=new PayCompleteBroadCast();
        //注册广播接受者-支付成功
        registerReceiver(payCompleteBroadCast, new IntentFilter(Constant.ORDER_PAY_SUCCESS));

        mPersonalInfo = new MPersonalInfo(MyAccountActivity.this);
        mPersonalInfo.getUserBaseInfo(this);

        mWalletRecharge = new MWalletRecharge(MyAccountActivity.this);
        mWalletRecharge.getWalletInfo(this);
    }

    /*设置其他金额的至少输入条件*/
    private void setOtherMoneyInoutListener() {
        // The decimal flag lets amounts such as "12.5" be typed; the keyboard offers no sign, so
        // negative amounts cannot be entered.
        etMoneyNum.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//输入为数字类型
        ivNowEcharge.setEnabled(false);
        etMoneyNum.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // temp is the sequence captured in beforeTextChanged, and both the button state
                // and the coupon tier are read from it.
                // The recharge button is enabled only while the field holds at least one
                // character.
                if (temp.length() > 0) {
                    ivNowEcharge.setSelected(true);
                    ivNowEcharge.setEnabled(true);
                } else {
                    ivNowEcharge.setSelected(false);
                    ivNowEcharge.setEnabled(false);
                }
                //判断充值的金额赠送的优惠券
                try {
                    // Text that does not parse, such as "" or ".", throws here and is caught. The
                    // coupon label is then cleared.
                    double payMoneyNums = Double.parseDouble(temp.toString());
                    // The tiers share their edges: 299.99 clears the label, 300 and 499.99 fall in
                    // the first tier, 500 in the second, and 1000 or more in the third.
                    if (payMoneyNums >= 300 && payMoneyNums < 500) {
                        tvEchargeYhq.setText("送20张15元券");
                    } else if (payMoneyNums >= 500 && payMoneyNums < 1000) {
                        tvEchargeYhq.setText("送25张20元券");
                    } else if (payMoneyNums >= 1000) {
                        tvEchargeYhq.setText("送34张30元券");
                    } else {
                        tvEchargeYhq.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tvEchargeYhq.setText("");
                }
            }
        });


    }

    /**
     * The recharge button reaches this handler only while it is enabled, that is, while the
     * free-amount field is not empty.
     */
    @OnClick({R.id.iv_finish, R.id.tv_money_dec, R.id.iv_now_echarge, R.id.iv_echarge_rule, R.id.iv_buy_gold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_money_dec:  //可用金额说明
                startActivity(new Intent(MyAccountActivity.this, ConsumptionDecActivity.class));
                break;
            case R.id.iv_now_echarge:  //立即充值
                // The raw field text is handed on unparsed, and the same string later goes to the
                // recharge request.
                showPayDialog(etMoneyNum.getText().toString());
                break;
            case R.id.iv_echarge_rule: //充值规则
                startActivity(new Intent(MyAccountActivity.this, WalletRechargeRuleActivity.class));
                break;
            case R.id.iv_buy_gold:  //购买金币
                startActivity(new Intent(MyAccountActivity.this, BuyGoldRuleActivity.class));
                break;
        }
    }

    /*获取充值列表和充值优惠券个数列表*/
    @Override
    public void setWalletInfo(int resultCode, HashMap mMap) {
        // Only result code 1 loads the grid, but the loading dialog is dismissed for every result
        // code.
        if (1 == resultCode) {
            try {
                mLists = (List<WalletRechargeBean>) mMap.get("mLists");
                setAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TotalLoadingDialog.dissmissDialog();
    }

    private void setAdapter() {
        try {
            // Three columns. The remainder of the item count divided by 3 below decides which
            // background the free-amount row gets.
            GridLayoutManager mLayoutManager = new GridLayoutManager(MyAccountActivity.this, 3);
            rvSelectMoney.setLayoutManager(mLayoutManager);
            walletRechargeRvAdapter = new WalletRechargeRvAdapter(R.layout.rv_item_wallet_recharge, mLists);
            rvSelectMoney.setAdapter(walletRechargeRvAdapter);
            walletRechargeRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Records the tapped position and redraws every cell so that the highlight
                    // moves to it.
                    walletRechargeRvAdapter.setSelectPos(position);
                    walletRechargeRvAdapter.notifyDataSetChanged();

                    // The last item is treated as the free-amount cell: tapping it shows the input
                    // row and starts no payment. Any other item hides that row and pays its
                    // getTopStr value at once.
                    if (position == walletRechargeRvAdapter.getData().size()-1) {
                        //设置其他
                        rlOtherMoney.setVisibility(View.VISIBLE);
                    } else {
                        rlOtherMoney.setVisibility(View.GONE);
                        //直接选中
                        showPayDialog(walletRechargeRvAdapter.getData().get(position).getTopStr());
                    }
                }
            });

            // Example: 7 items give 7 % 3 = 1, so the last cell opens a new row at the far left
            // and the left-edge background is used. 9 items give 0, so it ends a full row on the
            // right.
            if (walletRechargeRvAdapter.getData().size()%3==0){ //能被3整除的，其他的就是最右边一个
                rlOtherMoney.setBackground(getResources().getDrawable(R.mipmap.bg_echarge_money_right));
            }else if (walletRechargeRvAdapter.getData().size()%3==1){ //被3整除余1的，其他就是最左边一个
                rlOtherMoney.setBackground(getResources().getDrawable(R.mipmap.bg_echarge_money_left));
            }else if (walletRechargeRvAdapter.getData().size()%3==2){ //被3整除余2的，其他就是中间一个
                rlOtherMoney.setBackground(getResources().getDrawable(R.mipmap.bg_echarge_money_middle));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        TotalLoadingDialog.dissmissDialog();
    }


    //弹窗：支付方式对话框
    private void showPayDialog(String tatalMoney) {
        try {
            OrderOperationHelper.showPayDialog(this, false,
                    "", tatalMoney, new OrderOperationHelper.OnSelectPayWay() {

                        @Override
                        public void payWayResult(int payWay) {
                            // 1 starts WeChat and 2 starts Alipay. Any other value does nothing.
                            // The amount is the string captured when the dialog was opened.
                            switch (payWay) {
                                case 1:
                                    mWalletRecharge.wxRecharge(MyAccountActivity.this,tatalMoney);
                                    break;
                                case 2:
                                    mWalletRecharge.aliPayRecharge(MyAccountActivity.this,tatalMoney);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*微信充值*/
    @Override
    public void setWxRechargeSuccess(int resultCode, JSONObject mObj) {
        // Any result code other than 1 is ignored without a message.
        if (1==resultCode){
            try {
                // The shared static is written before wxPay runs, so it keeps this value even when
                // the request below fails.
                Constant.NOW_WX_PAY_USED=2; //在微信发起充值请求
                wxPay(mObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setAliPayRechargeSuccess(int resultCode, String orderInfo) {
        if (1==resultCode){
            try {
                requestAliPay(orderInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 支付宝支付业务
     */
    private void requestAliPay(final String orderInfo) {
        try {
            // Alipay's payV2 blocks until its payment flow ends, so it runs on a new thread. The
            // result map is posted to mHandler so that the toasts run on the main thread.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(MyAccountActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 在子线程中调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case SDK_PAY_FLAG: { //调用支付宝支付，回调
                        LogUtils.i("SDK_PAY_FLAG");
                        // msg.obj is the map that payV2 returned, wrapped in PayResult to read its
                        // status and result strings.
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        LogUtils.i("Pay:" + payResult.getResult());
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        String resultInfo = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        int payCode = -1;
                        // A null status throws when switched on and is caught below, with no
                        // toast. An unlisted status leaves payCode at -1 and falls to the default
                        // failure toast.
                        switch (resultInfo) {
                            case "9000": //代表支付成功
                                payCode = 0;
                                break;
                            case "8000": //代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认
                                payCode = 1;
                                break;
                            case "4000": //订单支付失败
                                payCode = 2;
                                break;
                            case "5000": //重复请求
                                payCode = 3;
                                break;
                            case "6001": //用户中途取消
                                payCode = 4;
                                break;
                            case "6002": //网络连接出错
                                payCode = 5;
                                break;
                            case "6004": //代表交易已经成功，但是支付结果由于支付渠道丢失等原因未获取到，请稍后查询支付结果
                                payCode = 6;
                                break;
                            default:
                                break;
                        }
                        // Only a confirmed success (0) refetches the balance. Codes 1 and 6 both
                        // report that processing is still under way.
                        switch (payCode){
                            case 0:
                                ToastUtils.show("充值成功");
                                mPersonalInfo.getUserBaseInfo(MyAccountActivity.this); //查询最新的
                                break;
                            case 1:
                                ToastUtils.show("正在处理中");
                                break;
                            case 2:
                                ToastUtils.show("充值失败");
                                break;
                            case 3:
                                ToastUtils.show("重复请求");
                                break;
                            case 4:
                                ToastUtils.show("已取消");
                                break;
                            case 5:
                                ToastUtils.show("网络连接错误");
                                break;
                            case 6:
                                ToastUtils.show("正在处理中");
                                break;
                            default:
                                ToastUtils.show("充值失败");
                                break;
                        }

                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void wxPay(JSONObject dataJson) { //支付
        // Stops before building the request, so SDK fields are never read from a missing object.
        if (null == dataJson) {
            ToastUtils.show("支付失败,dataJson == null");
            return;
        }
        PayReq request = new PayReq();
        //应用ID
        try {
            // getString throws if a key is missing, so the first absent field skips the request
            // and shows the failure toast with the exception message.
            request.appId = dataJson.getString("appid");
            //商户号
            request.partnerId = dataJson.getString("partnerid");
            //预支付订单号
            request.prepayId = dataJson.getString("prepayid");
            //扩展字段
            request.packageValue = dataJson.getString("package");
            //生成随机串
            request.nonceStr = dataJson.getString("noncestr");
            //生成时间戳
            request.timeStamp = dataJson.getString("timestamp");
            //签名
            request.sign = dataJson.getString("sign");

            // Checked after the fields are read, so a malformed payload fails first even when
            // WeChat is not installed.
            if (!BaseApplication.mWxApi.isWXAppInstalled()) { //微信未安装不支持直接跳转微信支付
                ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");
                return;
            }
            // sendReq returns false when the request could not be handed to WeChat, and the value
            // is shown in the toast.
            Boolean reqBoolean = BaseApplication.mWxApi.sendReq(request); //调用微信支付
            if (!reqBoolean) {
                ToastUtils.show("支付失败,WXApi.sendReq(request)==" + reqBoolean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("支付失败" + e.getMessage());
        }
    }


    /*获取最新的金额*/
    @Override
    public void setUserInfo(int resultCode, HashMap mMap) {
        try {
            // Example: a walletMoney of "12.30" shows "￥12.30". A null value is passed to
            // judgeStringIfNull with "0.00" as the fallback. A non-String value throws on the cast
            // and is caught.
            tvNowMoney.setText("￥" + CommonUtil.judgeStringIfNull((String) mMap.get("walletMoney"), "0.00"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped because Android throws IllegalArgumentException when a receiver is
            // unregistered without being registered.
            unregisterReceiver(payCompleteBroadCast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void modifyUserInfo(int resultCode, String img, String name, String sex, String birthday) {
    }

    /**
     * An inner (non-static) class, so it can reach the activity's mPersonalInfo. It exists only
     * while registered between onCreate and onDestroy.
     */
    public class PayCompleteBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                mPersonalInfo.getUserBaseInfo(MyAccountActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
