/*
 * Shows the user's profile page, with avatar, name, bean count, wallet balance, coupon count and
 * order badges, or a login prompt when the stored login flag is false. The flag is read from
 * SpUtil under Constant.NOW_IS_LOGGING when the view is built, on resume, and when a
 * Constant.NOTICE_LOGIN_ALREADY broadcast arrives; when it is true, MPersonalInfo is asked for
 * base info. Replies come back through setUserInfo, which fills the views, caches values later
 * sent as intent extras, and ends pull-to-refresh. One click handler routes taps, and most targets
 * open a screen only when CommonUtil.getIfLogin allows it. initView binds the views and registers
 * the receiver, and onDestroyView undoes both.
 */
package com.garmenex.project.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.garmenex.project.R;
import com.garmenex.project.activity.AddressManagerActivity;
import com.garmenex.project.activity.CustomerServiceManagerActivity;
import com.garmenex.project.activity.IntegralChangeBearActivity;
import com.garmenex.project.activity.LoginActivity;
import com.garmenex.project.activity.MyAccountActivity;
import com.garmenex.project.activity.MyBearBeanActivity;
import com.garmenex.project.activity.MyCouponActivity;
import com.garmenex.project.activity.OrderManagerActivity;
import com.garmenex.project.activity.PersonalInfoActivity;
import com.garmenex.project.activity.PlatformNoticeActivity;
import com.garmenex.project.activity.SaleAfterActivity;
import com.garmenex.project.activity.SettingActivity;
import com.garmenex.project.activity.TakeCouponsActivity;
import com.garmenex.project.base.BaseFragment;
import com.garmenex.project.config.Constant;
import com.garmenex.project.model.MPersonalInfo;
import com.garmenex.project.myview.CircleImageView;
import com.garmenex.project.myview.PullUpToLoadMore;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VPersonalInfo;

import java.util.HashMap;

/**
 * The Context given to the constructor is kept in mContext and used only for the fetch in
 * setUserVisibleHint; every other call uses getActivity().
 */
@SuppressLint("ValidFragment")
public class MeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, VPersonalInfo {


    /**
     * Glide loads the avatar into this view, and the failure listener resets it to the bundled
     * no-login image.
     */
    @BindView(R.id.iv_user_header)
    CircleImageView ivUserHeader;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_mamber_type)
    TextView tvMamberType;
    @BindView(R.id.iv_member)
    ImageView ivMember;
    @BindView(R.id.iv_member_text)
    ImageView ivMemberText;
    @BindView(R.id.tv_xiongdou)
    TextView tvXiongDou;
    @BindView(R.id.tv_money_num)
    TextView tvMoneyNum;
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.bar_item_wait_get_good)
    BottomBarItem barItemWaitGetGood;
    @BindView(R.id.bar_item_wait_self_mention)
    BottomBarItem barItemWaitSelfMention;
    @BindView(R.id.bar_item_after_sale)
    BottomBarItem barItemAfterSale;
    @BindView(R.id.tv_find_customer)
    TextView tvFindCustomer;
    @BindView(R.id.tv_address_manager)
    TextView tvAddressManager;
    @BindView(R.id.rl_me)
    RelativeLayout rlMe;
    @BindView(R.id.tv_open_menmber)
    TextView tvOpenMenmber;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_go_login)
    TextView tvGoLogin;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shown when the login flag is true and hidden otherwise; setIfIsLogin always toggles it
     * opposite to tvGoLogin.
     */
    @BindView(R.id.ll_already_login)
    LinearLayout llAlreadyLogin;
    @BindView(R.id.bottomBar)
    BottomBarLayout bottomBar;
    @BindView(R.id.bar_item_order_all)
    BottomBarItem barItemOrderAll;
    @BindView(R.id.ll_look_money)
    LinearLayout llLookMoney;
    @BindView(R.id.ll_look_coupon)
    LinearLayout llLookCoupon;
    @BindView(R.id.ll_look_xd)
    LinearLayout llLookXd;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.ll_me_info)
    LinearLayout llMeInfo;
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;


    private Context mContext;
    /**
     * Kept so that onDestroyView unregisters the same instance that initView registered.
     */
    private ChangeLoginStateComeAreadlyLoginBroadcastReceiver changeLoginStateComeAreadlyLogin;
    /**
     * Created in initView; setUserVisibleHint and onResume create it if it is still null, so a
     * fetch does not depend on initView having succeeded.
     */
    private MPersonalInfo mPersonalInfo;
    /**
     * Copies of the last successful profile reply, starting as empty strings; headImage, nickname,
     * mSex and birthday go to PersonalInfoActivity, and mWalletMoney goes to OrderManagerActivity.
     */
    private String headImage = "";
    private String nickname = "";
    private String birthday = "";
    private String mSex = "";
    private String xiongDou="";
    private String mWalletMoney = "";

    /**
     * Set in initView and released in onDestroyView.
     */
    Unbinder unbinder;//这是butterknife的一个辅助类

    @SuppressLint("ValidFragment")
    public MeFragment(Context context) {
        mContext = context;
    }

    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    /**
     * Views are bound first because every later step touches bound fields. All steps share one try
     * block, so if registration throws, the model is not created and setIfIsLogin does not run
     * here; onResume then creates the model and checks login again.
     */
    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        try {
            swipeRefreshLayout.setColorSchemeResources(R.color.c009a4e);
            swipeRefreshLayout.setOnRefreshListener(this);
            changeLoginStateComeAreadlyLogin = new ChangeLoginStateComeAreadlyLoginBroadcastReceiver();
            // Registered on the host activity, so each login broadcast reruns setIfIsLogin while
            // the view exists.
            getActivity().registerReceiver(changeLoginStateComeAreadlyLogin, new IntentFilter(Constant.NOTICE_LOGIN_ALREADY));
            mPersonalInfo = new MPersonalInfo(this);
            setIfIsLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each time the page becomes visible, profile info is fetched with mContext, whether or not
     * the user is logged in. Exceptions here are swallowed without being printed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                if (mPersonalInfo == null) {
                    mPersonalInfo = new MPersonalInfo(this);
                }
                mPersonalInfo.getUserBaseInfo(mContext);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Created only if null, so setIfIsLogin below has a model to call.
            if (mPersonalInfo == null) {
                mPersonalInfo = new MPersonalInfo(this);
            }
            // Re-reads the login flag, so a logout made elsewhere shows the prompt; when logged in,
            // the same fetch as setUserVisibleHint's can run twice when the page is shown.
            setIfIsLogin();
        } catch (Exception e) {
        }

    }

    /**
     * The stored flag defaults to false, so a missing value shows the login prompt. Only the
     * logged-in branch fetches, and it switches the layouts before the fetch, so the logged-in
     * layout is visible while the reply is pending.
     */
    private void setIfIsLogin() {
        try {
            if (SpUtil.getInstance(getActivity()).getBoolean(Constant.NOW_IS_LOGGING, false)) {
                llAlreadyLogin.setVisibility(View.VISIBLE);
                tvGoLogin.setVisibility(View.GONE);
                mPersonalInfo.getUserBaseInfo(getActivity());
            } else {
                llAlreadyLogin.setVisibility(View.GONE);
                tvGoLogin.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The toast appears only while a pull-to-refresh is running. Replies to fetches started by
     * visibility, resume or the broadcast update the views silently. For example, a failed reply
     * while the spinner is idle shows no message.
     */
    private void stopRefresh(String info) {
        try {
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.show(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onRefresh() {
        try {
            // The model answers nothing while logged out, so the spinner is ended here.
            if (!SpUtil.getInstance(getActivity()).getBoolean(Constant.NOW_IS_LOGGING, false)) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // The fetch is sent even when logged out; for logged-in replies, setUserInfo ends the
            // spinner through stopRefresh.
            mPersonalInfo.getUserBaseInfo(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any type other than 1 counts as failure: the previous values and views stay, and refresh
     * ends with a failure toast. For type 1, each value is read from the map by key and cast to
     * String, so a non-string value throws ClassCastException and stops the update at that field,
     * leaving later views unchanged.
     */
    @Override
    public void setUserInfo(int type, HashMap map) {
        try {
            if (type != 1) {
                stopRefresh("刷新失败");
            } else {
                headImage = (String) map.get("headImage");
                birthday = (String) map.get("birthday");
                mSex = (String) map.get("sex");
                // A non-empty address loads the remote avatar; otherwise the bundled no-login
                // image is loaded directly.
                if (!CommonUtil.judgeStringIfNull(headImage, "").equals("")) {
                    RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Both callbacks log under PullUpToLoadMore's tag and return false, so
                            // Glide still applies its own error drawable or the loaded image to
                            // the view after the listener runs.
                            Log.d(PullUpToLoadMore.TAG, "onException: " + e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource);
                            ivUserHeader.setImageResource(R.mipmap.icon_user_img_no_login);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.e(PullUpToLoadMore.TAG, "model:" + model + " isFirstResource: " + isFirstResource);
                            return false;
                        }
                    };
                    // Memory and disk caches are both skipped, so every reply reloads the avatar
                    // from its source, and a new image at the same address shows at once.
                    Glide.with(getActivity()).
                            load(headImage)
                            .apply(new RequestOptions().
                                    skipMemoryCache(true).
                                    diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .error(getResources().getDrawable(R.mipmap.icon_user_img_no_login))
                                    .placeholder(getResources().getDrawable(R.mipmap.icon_user_img_no_login))
                            )
                            .listener(requestListener)
                            .into(ivUserHeader);
                } else {
                    Glide.with(getActivity()).
                            load(R.mipmap.icon_user_img_no_login)
                            .into(ivUserHeader);
                }
                nickname = (String) map.get("nickname");
                // The account value, with its own fixed default, is passed as nickname's default,
                // so the name falls back from nickname to account to a fixed text.
                tvUserName.setText(CommonUtil.judgeStringIfNull(nickname, CommonUtil.judgeStringIfNull((String) map.get("account"), "未知")));
                xiongDou=(String)map.get("xiongDou");
                // The bean, balance and coupon counts each default to "0" when the map lacks a
                // value.
                tvXiongDou.setText(CommonUtil.judgeStringIfNull(xiongDou, "0"));
                mWalletMoney=(String)map.get("walletMoney");
                tvMoneyNum.setText(CommonUtil.judgeStringIfNull(mWalletMoney, "0"));
                tvCouponNum.setText(CommonUtil.judgeStringIfNull((String)map.get("coupons"), "0"));
                String payNotCount = (String) map.get("payNotCount");
                String sendCount = (String) map.get("sendCount");
                stopRefresh("刷新成功");
                // Badge 0 shows unpaid orders and badge 1 shows orders to be received. A missing
                // or non-numeric count throws here, after the spinner has stopped.
                bottomBar.setUnread(0, Integer.valueOf(payNotCount));
                bottomBar.setUnread(1, Integer.valueOf(sendCount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The receiver is unregistered on the host activity it was registered on in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            unbinder.unbind();
            // initView registers a new receiver each time the view is made.
            getActivity().unregisterReceiver(changeLoginStateComeAreadlyLogin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty; this page does nothing with this callback.
     */
    @Override
    public void modifyUserInfo(int type, String headImage, String nickname, String sex, String birthday) {

    }


    /**
     * An inner class, so it calls the fragment's setIfIsLogin directly. It ignores the intent's
     * contents and rereads the stored flag instead.
     */
    private class ChangeLoginStateComeAreadlyLoginBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                setIfIsLogin();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One handler serves every listed id. An id with no matching case falls through the switch and
     * does nothing. Thirteen cases check CommonUtil.getIfLogin first and open nothing when it
     * returns false; customer service, login, messages and iv_setting open without that check.
     */
    @OnClick({R.id.bar_item_order_all, R.id.bar_item_wait_pay, R.id.bar_item_wait_get_good, R.id.bar_item_wait_self_mention, R.id.bar_item_after_sale, R.id.ll_look_money,
            R.id.ll_look_coupon, R.id.ll_look_xd, R.id.iv_setting, R.id.rl_me, R.id.tv_find_customer, R.id.tv_address_manager, R.id.iv_msg,
            R.id.tv_go_login, R.id.tv_more,R.id.tv_open_menmber, R.id.iv_jf_change_xd, 2131231483})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_address_manager://地址管理
                // The false extra opens address management for managing addresses rather than for
                // picking one.
                if (CommonUtil.getIfLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
                    intent.putExtra(Constant.IF_IS_SELECT_ADDRESS, false);
                    startActivity(intent);
                }
                break;
            case R.id.tv_find_customer://查找客服
                startActivity(new Intent(getActivity(), CustomerServiceManagerActivity.class));
                break;
            case R.id.tv_go_login://登录
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.iv_msg://消息
                startActivity(new Intent(getActivity(), PlatformNoticeActivity.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.iv_jf_change_xd:
                if (CommonUtil.getIfLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), IntegralChangeBearActivity.class));
                }
                break;
            case R.id.rl_me://个人头像昵称
                if (CommonUtil.getIfLogin(getActivity())) {
                    // Sends the cached profile values, which are still empty strings if no
                    // successful reply has arrived.
                    Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                    intent.putExtra(Constant.USER_HEAD_IMG, headImage);
                    intent.putExtra(Constant.USER_NAME, nickname);
                    intent.putExtra(Constant.USER_SEX, mSex);
                    intent.putExtra(Constant.USER_BIRTHDAY, birthday);
                    startActivity(intent);
                }
                break;
            // The four order items open OrderManagerActivity at positions 0 to 3, for
            // bar_item_order_all, bar_item_wait_pay, bar_item_wait_get_good and
            // bar_item_wait_self_mention, in that order.
            case R.id.bar_item_order_all:
                if (CommonUtil.getIfLogin(getActivity())) {
                    openOrderManagerActivity(0);
                }
                break;
            case R.id.bar_item_wait_pay:
                if (CommonUtil.getIfLogin(getActivity())) {
                    openOrderManagerActivity(1);
                }
                break;
            case R.id.bar_item_wait_get_good:
                if (CommonUtil.getIfLogin(getActivity())) {
                    openOrderManagerActivity(2);
                }
                break;
            case R.id.bar_item_wait_self_mention:
                if (CommonUtil.getIfLogin(getActivity())) {
                    openOrderManagerActivity(3);
                }
                break;
            // After-sale opens its own activity rather than an order position.
            case R.id.bar_item_after_sale://售后
                if (CommonUtil.getIfLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), SaleAfterActivity.class));
                }

                break;
            case R.id.ll_look_money://账户余额
                if (CommonUtil.getIfLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MyAccountActivity.class));
                }
                break;
            case R.id.ll_look_coupon://优惠券
                if (CommonUtil.getIfLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MyCouponActivity.class));
                }
                break;
            case R.id.ll_look_xd://小熊豆
                if (CommonUtil.getIfLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MyBearBeanActivity.class));
                }
                break;
            // Opens the same SettingActivity as iv_setting, but only when getIfLogin allows it.
            case R.id.tv_more:
                if (CommonUtil.getIfLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }
                break;
            case R.id.tv_open_menmber://会员
                if (CommonUtil.getIfLogin(getActivity())) {
                    // Started through the host activity rather than the fragment, unlike the other
                    // cases.
                    getActivity().startActivity(new Intent(getActivity(), TakeCouponsActivity.class));
                }
                break;
        }
    }

    /**
     * Sends the tab position together with the cached wallet balance under a literal key; the
     * balance is whatever the last successful reply set, or an empty string before any reply.
     */
    private void openOrderManagerActivity(int postion) {
        try {
            Intent intent = new Intent(getActivity(), OrderManagerActivity.class);
            intent.putExtra(Constant.ORDER_MANAGER_SHOW_POS, postion);
            intent.putExtra("user_wallet_money", mWalletMoney);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
