/*
 * Shows one product's detail page: it asks MGoodsDec for the goods data, fills the banner, price,
 * points text, spec list and detail images in setGoodsDec, and keeps a per-spec cart count in
 * mAllGoodsSpecficationsNumLists, whose indexes match the spec adapter's data. The plus, minus and
 * add buttons change the count for the selected spec and pass a built AllGoodsInfoBean to
 * CommonUtil, which adds it to or removes it from the cart. For new-people goods the button
 * instead runs a purchase chain: getUserTotalOrderNum, then setIfCanBuyNewPeopleActivityGoods,
 * then MShoppingCar.commintOrder, then the commintOrder callback, which opens OkOrderActivity. A
 * broadcast receiver refreshes the cart badge, and scrolling fades the title bar in over the
 * banner's height.
 */
package com.garmenex.project.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.garmenex.project.R;
import com.garmenex.project.adapter.GoodsDecImgRvAdapter;
import com.garmenex.project.adapter.GoodsSpecificationsRvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.bean.GoodsSpecificationsRvBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.helper.FirstPageBannerHolder;
import com.garmenex.project.helper.ShareHelper;
import com.garmenex.project.helper.ShoppingCartAnim;
import com.garmenex.project.model.MGoodsDec;
import com.garmenex.project.model.MShoppingCar;
import com.garmenex.project.myview.GradationScrollView;
import com.garmenex.project.myview.ScrollViewContainer;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.myview.basedialog.BaseDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.StatusBarUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VGoodsDec;
import com.garmenex.project.view.VShoppingCar;
import com.gavin.view.flexible.FlexibleLayout;
import com.gavin.view.flexible.callback.OnReadyPullListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

/**
 * Acts as the scroll listener for GradationScrollView and as the callback target of both MGoodsDec
 * (VGoodsDec) and MShoppingCar (VShoppingCar); several VShoppingCar callbacks are left empty here.
 */
public class GoodsDecActivity extends BaseActivity implements GradationScrollView.ScrollViewListener, VGoodsDec, VShoppingCar {

    @BindView(R.id.convenient_banner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.rv_specfications)
    RecyclerView rvSpecfications;
    @BindView(R.id.rv_img_list)
    RecyclerView rvGoodsDec;
    @BindView(R.id.ll_set_shopping_car_num)
    LinearLayout llSetShoppingCarNum;
    @BindView(R.id.tv_good_num)
    TextView tvGoodNum;
    @BindView(R.id.tv_add_shopping_car)
    TextView tvAddShoppingCar;
    @BindView(R.id.scrollview)
    GradationScrollView scrollView;
    @BindView(R.id.rl_good_detail)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_good_detail_title_good)
    TextView tvGoodTitle;
    @BindView(R.id.iv_add_num)
    ImageView ivAddNum;
    @BindView(R.id.iv_cut_num)
    ImageView ivCutNum;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.iv_618_activity)
    ImageView iv618Activity;
    @BindView(R.id.rl_offset)
    RelativeLayout rlOffset;
    @BindView(R.id.bar_shaopping_car)
    BottomBarItem barItemShoppingCar;
    @BindView(R.id.bottomBar)
    BottomBarLayout bottomBar;
    @BindView(R.id.sv_container)
    ScrollViewContainer container;
    @BindView(R.id.rl_look_goods_bright_spot)
    RelativeLayout rlLookGoodsBrightSpot;
    @BindView(R.id.tv_goods_bright_spot)
    TextView tvGoodsBrightSpot;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_introduce)
    TextView tvGoodsIntroduce;
    @BindView(R.id.tv_goods_now_price)
    TextView tvGoodsNowPrice;
    @BindView(R.id.tv_goods_original_price)
    TextView tvGoodsOriginalPrice;
    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;
    @BindView(R.id.tv_specifications_name)
    TextView tvSpecificationsName;
    @BindView(R.id.tv_goods_size)
    TextView tvGoodsSize;
    @BindView(R.id.tv_jf_change)
    TextView tvJfChange;
    @BindView(R.id.flexibleLayout)
    FlexibleLayout mFlexibleLayout;

    /**
     * Replaced by the list in setGoodsDec; element 0 serves as the goods picture when building
     * cart and order beans.
     */
    private List<String> bannerImages = new ArrayList<>();
    private List<GoodsSpecificationsRvBean> goodsSpecificationsRvBeanList = new ArrayList<>();
    private List<String> imgsUrl = new ArrayList<>();
    private GoodsSpecificationsRvAdapter goodsSpecificationsRvAdapter;//规格列表
    private GoodsDecImgRvAdapter goodsDecImgRvAdapter;//商品详情图片
    private MGoodsDec mGoodsDec;
    /**
     * Parallel to goodsSpecificationsRvAdapter.getData(): index i holds the cart count of spec i,
     * so every get or set uses getSelectPos() or the tapped position.
     */
    private List<Integer> mAllGoodsSpecficationsNumLists = new ArrayList<>();//全部规格数量
    private int mNowShoppingCarNum = 1;
    private String mGoodsId;//商品id
    private String mIntroduce;
    private boolean mNewPeopleGoods = false;//是否是新人首购商品
    private String mPrice;//原价
    /**
     * Starts as the price from setGoodsDec and is overwritten with the tapped spec's price, so
     * cart beans carry the price of the chosen spec.
     */
    private String mNowPrice;//折扣价，/积分

    /**
     * Set only by setIfCanBuyNewPeopleActivityGoods from the order-count query result.
     */
    private boolean ifCanBuyThisNewPeopleGoods = false;//用户是否可购买该新人首购商品

    private MShoppingCar mShoppingCar;//订单model
    /**
     * Rebuilt with a single bean before each new-people order; the same list goes to
     * OkOrderActivity as a Serializable extra.
     */
    private List<AllGoodsInfoBean> mThisOneGoodLists = new ArrayList<>();//生成订单用，存放goodsinfobean对象

    private String mGoodsName;

    //分享
    private ShareHelper shareHelper;

    /**
     * Banner height in pixels, measured once after layout; onScrollChanged uses it as the scroll
     * distance over which the title becomes opaque, and it is 0 until that layout pass runs.
     */
    private int height;

    private ShoppingCartAnim cartAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_dec);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        // rlOffset is the view passed to the status-bar helper, so its margin is adjusted right
        // after.
        StatusBarUtil.setTranslucentForImageView(this, rlOffset);//状态栏下沉
        // Negative top margin example: a status bar 96 px tall gives a margin of -96 / 4 = -24,
        // pulling rlOffset up 24 px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlOffset.getLayoutParams();
        //rlOffset 上移状态栏高度的四分之一
        layoutParams.setMargins(0, -StatusBarUtil.getStatusBarHeight(this) / 4, 0, 0);
        rlOffset.setLayoutParams(layoutParams);
        container = new ScrollViewContainer(getApplicationContext());
        //注册动态接收广播
        notifyAdapterBroadcastRecevier = new NotifyAdapterBroadcastRecevier();
        // Registered for Constant.NOTIFY_SHOPPING_CAR_RV_DATA here and unregistered in onDestroy;
        // both steps must stay paired or the receiver leaks or the unregister throws.
        registerReceiver(notifyAdapterBroadcastRecevier, new IntentFilter(Constant.NOTIFY_SHOPPING_CAR_RV_DATA));
        initListeners();
        mNowShoppingCarNum = Constant.mShoppingCarGoodNum;
        // Badge at index 0 starts from the shared static cart count; the receiver later refreshes
        // it from the same field.
        bottomBar.setUnread(0, Constant.mShoppingCarGoodNum);
        // The goods id read with this key is used for the detail request, the local cart queries,
        // the order bean and sharing.
        mGoodsId = getIntent().getStringExtra("oepn_goods_dec_id");
        mNewPeopleGoods = getIntent().getBooleanExtra("is_new_people_goods", false);//不是则默认false
        mGoodsDec = new MGoodsDec(this);
        // The results arrive through setGoodsDec, which rebuilds the spec adapter and images.
        mGoodsDec.getGoodsDecData(this, mGoodsId);
        if (mNewPeopleGoods) {
            // This label is also a switch: onViewClicked compares the button text with it to
            // choose the direct-order path over adding to the cart.
            tvAddShoppingCar.setText("立即购买");
        }
        // Run here on the initial empty spec list so the RecyclerView has a layout manager and an
        // adapter before data arrives; with an empty list setGoodsInfo(0) throws and the catch
        // ends the call.
        setSpecficationsRvAdapter();
        setDropDownEnlarge();
    }

    @Override
    public void setGoodsDec(int code, HashMap data) {
        // Any code other than 1 leaves every view unchanged.
        if (code == 1) {
            bannerImages = (List<String>) data.get("bannerImgs");
            setBannerImg();
            String is618Activity = (String) data.get("is618Activity");
            // Treats null, the literal text "null" and the empty string alike as no activity,
            // hiding the badge image.
            if (is618Activity != null && !is618Activity.equals("null") && !is618Activity.equals("")) {
                iv618Activity.setVisibility(View.VISIBLE);
            } else {
                iv618Activity.setVisibility(View.GONE);
            }
            mGoodsName = (String) data.get("name");
            tvGoodsName.setText(mGoodsName);
            mIntroduce = (String) data.get("introduce");
            tvGoodsIntroduce.setText(mIntroduce);
            mNowPrice = (String) data.get("nowPrice");
            tvGoodsNowPrice.setText("￥" + mNowPrice);
            mPrice = (String) data.get("price");
            tvGoodsOriginalPrice.setText("￥" + mPrice);
            try {
                // Rounds the price up to a whole points number, e.g. "25.8" gives 26; a
                // non-numeric price throws and shows "xx".
                tvIntegralNum.setText((int) Math.ceil(Double.valueOf(mNowPrice)) + "");
            } catch (Exception e) {
                e.printStackTrace();
                tvIntegralNum.setText("xx");
            }
            try {
                // Example for "25.8": floor gives 25.0, divided by 2 gives 12.5, cast gives 12,
                // times 100 gives 1200; floor(25.8 / 2) gives 12, so the text reads 1200 and 12. A
                // price that cannot be parsed falls back to the "xx" text.
                tvJfChange.setText("可使用" + (int) (Math.floor(Double.valueOf(mNowPrice)) / 2) * 100 + "熊豆抵扣" + ((int) (Math.floor(Double.valueOf(mNowPrice) / 2))) + "元");
            } catch (Exception e) {
                e.printStackTrace();
                tvJfChange.setText("xx熊豆即可换购本商品");
            }
            // judgeStringIfNull returns the given default "" when there is nothing to show, so a
            // blank nutrients value hides the whole row.
            String nutrients = CommonUtil.judgeStringIfNull((String) data.get("nutrients"), "");
            if (nutrients.equals("")) {
                rlLookGoodsBrightSpot.setVisibility(View.GONE);
            } else {
                rlLookGoodsBrightSpot.setVisibility(View.VISIBLE);
                tvGoodsBrightSpot.setText((String) data.get("nutrients"));
            }

            goodsSpecificationsRvBeanList = (List<GoodsSpecificationsRvBean>) data.get("goodsSpecificationsRvBeanList");
            // Rebuilds the spec adapter on the new list, which also reloads the per-spec cart
            // counts and resets the selection to 0.
            setSpecficationsRvAdapter();
            imgsUrl = (List<String>) data.get("mGoodsImg");
            setGoodsImg();
        }
    }

    @Override
    public void setIfCanBuyNewPeopleActivityGoods(boolean ifCanBuyThisNewPeopleGoods) {
        this.ifCanBuyThisNewPeopleGoods = ifCanBuyThisNewPeopleGoods;
        // A true result places a one-item order right away; false only warns and closes the
        // loading dialog opened in onViewClicked.
        if (this.ifCanBuyThisNewPeopleGoods) {
            mShoppingCar = new MShoppingCar(this);
            mThisOneGoodLists = new ArrayList<>();
            AllGoodsInfoBean allGoodsInfoBean = new AllGoodsInfoBean();
            allGoodsInfoBean.setGoodsId(mGoodsId);
            // A new-people order is always for exactly one unit of the selected spec.
            allGoodsInfoBean.setGoodsNum(1);
            allGoodsInfoBean.setGoodsName(mGoodsName);
            // Price, size and spec id all come from the spec selected in the adapter at the moment
            // of purchase.
            allGoodsInfoBean.setGoodsNowPrice(goodsSpecificationsRvAdapter.getData().get(goodsSpecificationsRvAdapter.getSelectPos()).getSpecPrice());
            allGoodsInfoBean.setGoodsPic(bannerImages.get(0));
            allGoodsInfoBean.setGoodsSpecifications(goodsSpecificationsRvAdapter.getData().get(goodsSpecificationsRvAdapter.getSelectPos()).getSpecSize());
            allGoodsInfoBean.setGoodsSpecificationsId(goodsSpecificationsRvAdapter.getData().get(goodsSpecificationsRvAdapter.getSelectPos()).getSpecificationsId());
            mThisOneGoodLists.add(allGoodsInfoBean);
            // The outcome comes back through commintOrder, which also closes the loading dialog.
            mShoppingCar.commintOrder(this, mThisOneGoodLists);
        } else {
            ToastUtils.show("此商品仅限未下单用户购买");
            TotalLoadingDialog.dissmissDialog();
        }
    }

    private void setBannerImg() {
        //设置图片列表
        try {
            // Banner pages use FirstPageBannerHolder for each image URL and flip every 3000 ms;
            // the item click handler does nothing.
            convenientBanner.setPages(new CBViewHolderCreator<FirstPageBannerHolder>() {
                @Override
                public FirstPageBannerHolder createHolder() {
                    return new FirstPageBannerHolder();
                }
            }, bannerImages)
                    .setPointViewVisible(true)
                    .startTurning(3000)
                    .setPageIndicator(new int[]{R.mipmap.banner_not_select, R.mipmap.banner_select})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSpecficationsRvAdapter() {
        try {
            // Vertical scrolling is disabled so the horizontal list does not take vertical drags
            // from the enclosing scroll view.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GoodsDecActivity.this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSpecfications.setLayoutManager(linearLayoutManager);
            goodsSpecificationsRvAdapter = new GoodsSpecificationsRvAdapter(R.layout.rv_specifications_item, goodsSpecificationsRvBeanList);
            // A new adapter always starts on the first spec, and the labels are filled for it
            // right away.
            goodsSpecificationsRvAdapter.setSelectPos(0);
            setGoodsInfo(0);
            rvSpecfications.setAdapter(goodsSpecificationsRvAdapter);
            goodsSpecificationsRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Marks the tapped spec and redraws all items so only one shows as selected.
                    goodsSpecificationsRvAdapter.setSelectPos(position);
                    goodsSpecificationsRvAdapter.notifyDataSetChanged();
                    mNowPrice = goodsSpecificationsRvAdapter.getData().get(position).getSpecPrice();
                    // Guards against a spec with no price before the price is shown and parsed.
                    mNowPrice = CommonUtil.judgeStringIfNull(mNowPrice, "");
                    tvGoodsNowPrice.setText("￥" + mNowPrice);
                    try {
                        tvIntegralNum.setText((int) Math.ceil(Double.valueOf(mNowPrice)) + "");
                        // Same bean formula as in setGoodsDec, but here it uses the price of the
                        // tapped spec, with the same "xx" texts for a price that cannot be parsed.
                        tvJfChange.setText("可使用" + (int) (Math.floor(Double.valueOf(mNowPrice)) / 2) * 100 + "熊豆抵扣" + ((int) (Math.floor(Double.valueOf(mNowPrice) / 2))) + "元");
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvIntegralNum.setText("xx");
                        tvJfChange.setText("xx熊豆即可换购本商品");
                    }
                    // Updates both spec labels and the cart controls to the tapped spec's stored
                    // count.
                    setGoodsInfo(position);
                    setShoppingCarGoodsNum(mAllGoodsSpecficationsNumLists.get(position));
                }
            });
            // Counts must be loaded before the get(0) below, because both lists are read by the
            // same index.
            setAllSpecificationsGoodsNum();
            setShoppingCarGoodsNum(mAllGoodsSpecficationsNumLists.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param pos 规格
     */
    private void setGoodsInfo(int pos) {
        // Both labels get the same "name/size" text, e.g. name "Tea" with size "500g" gives
        // "Tea/500g".
        tvSpecificationsName.setText(tvGoodsName.getText().toString().trim() + "/" + goodsSpecificationsRvAdapter.getData().get(pos).getSpecSize());
        tvGoodsSize.setText(tvGoodsName.getText().toString().trim() + "/" + goodsSpecificationsRvAdapter.getData().get(pos).getSpecSize());
    }

    /**
     * 从本地数据库获取每个规格在购物车中的数量，存入mAllGoodsSpecficationsNumLists集合中，查不到则为0
     */
    private void setAllSpecificationsGoodsNum() {
        // Each count is appended, so index i lines up with spec i only when the list holds no
        // earlier entries.
        for (int i = 0; i < goodsSpecificationsRvBeanList.size(); i++) {
            // Looks up the cart row for this user, goods and spec in the local LitePal database;
            // the user id comes from SpUtil and defaults to "".
            List<AllGoodsInfoBean> all = LitePal.where("userId = ? and goodsId = ? and goodsSpecificationsId = ?", SpUtil.getInstance(GoodsDecActivity.this).getString(Constant.USER_ID, ""), mGoodsId, goodsSpecificationsRvAdapter.getData().get(i).getSpecificationsId()).find(AllGoodsInfoBean.class);
            try {
                // An empty query result makes get(0) throw, and the catch records 0 so the index
                // stays aligned.
                mAllGoodsSpecficationsNumLists.add(all.get(0).getGoodsNum());
            } catch (Exception e) {
                e.printStackTrace();
                mAllGoodsSpecficationsNumLists.add(0);
            }
            Log.d(Constant.ALL_TAG, "用户id==" + SpUtil.getInstance(GoodsDecActivity.this).getString(Constant.USER_ID, "") + "商品id==" + mGoodsId + "查询商品数量，规格id==" + goodsSpecificationsRvBeanList.get(i).getSpecificationsId() + "规格数量==" + String.valueOf(mAllGoodsSpecficationsNumLists.get(i)));
        }
    }

    private void setGoodsImg() {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GoodsDecActivity.this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvGoodsDec.setLayoutManager(linearLayoutManager);
            goodsDecImgRvAdapter = new GoodsDecImgRvAdapter(R.layout.adapter_good_detail_imgs, imgsUrl);
            // With no detail images the empty placeholder is shown instead of the list.
            if (imgsUrl.size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
                rvGoodsDec.setVisibility(View.GONE);
            } else {
                ivEmpty.setVisibility(View.GONE);
                rvGoodsDec.setVisibility(View.VISIBLE);
            }
            rvGoodsDec.setAdapter(goodsDecImgRvAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves all listed views; the branch is chosen by view id.
     */
    @OnClick({R.id.tv_add_shopping_car, R.id.iv_cut_num, R.id.bar_shaopping_car, R.id.iv_add_num,
            R.id.rl_share, R.id.iv_finish, R.id.iv_to_main, 2131231164})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_shaopping_car:
                // Opens MainActivity and then asks CommonUtil to switch the fragment shown there
                // with arguments 2 and 0.
                finish();
                startActivityNoResult(MainActivity.class, null);
                CommonUtil.changeToTypeFragment(this, 2, 0);
                break;
            case R.id.iv_add_num://加号
                // Plus raises the selected spec's count by one, updates the controls, then adds
                // one item to the cart.
                mAllGoodsSpecficationsNumLists.set(goodsSpecificationsRvAdapter.getSelectPos(), mAllGoodsSpecficationsNumLists.get(goodsSpecificationsRvAdapter.getSelectPos()) + 1);
                setShoppingCarGoodsNum(mAllGoodsSpecficationsNumLists.get(goodsSpecificationsRvAdapter.getSelectPos()));
                getOperationBean(true);
                break;
            case R.id.iv_cut_num://减号
                try {
                    // The minus button lives in llSetShoppingCarNum, which setShoppingCarGoodsNum
                    // shows only for a nonzero count; a failed update resets the count to 0.
                    mAllGoodsSpecficationsNumLists.set(goodsSpecificationsRvAdapter.getSelectPos(), mAllGoodsSpecficationsNumLists.get(goodsSpecificationsRvAdapter.getSelectPos()) - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    mAllGoodsSpecficationsNumLists.set(goodsSpecificationsRvAdapter.getSelectPos(), 0);
                }
                setShoppingCarGoodsNum(mAllGoodsSpecficationsNumLists.get(goodsSpecificationsRvAdapter.getSelectPos()));
                // Removes one item of the selected spec from the cart through CommonUtil.
                getOperationBean(false);
                break;
            case R.id.rl_share://分享
                // Sharing is offered only when CommonUtil reports a logged-in user.
                if (CommonUtil.getIfLogin(GoodsDecActivity.this)) {
                    showShareDialog();
                }
                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_to_main://返回首页
                finish();
                startActivityNoResult(MainActivity.class, null);
                break;
            case R.id.tv_add_shopping_car:
                if (tvAddShoppingCar.getText().toString().equals("立即购买")) {
                    //新人首购商品：先查询用户订单数，再决定能否直接下单
                    if (CommonUtil.getIfLogin(GoodsDecActivity.this)) {
                        // The loading dialog stays up through the order-count query and the order
                        // request, and is closed in setIfCanBuyNewPeopleActivityGoods or
                        // commintOrder.
                        TotalLoadingDialog.showDialog(GoodsDecActivity.this, true);
                        mGoodsDec.getUserTotalOrderNum(GoodsDecActivity.this);
                    }
                } else {
                    // Adding needs at least one spec, since the count and bean are indexed by the
                    // selected spec.
                    if (goodsSpecificationsRvAdapter.getData().size() > 0) {
                        mAllGoodsSpecficationsNumLists.set(goodsSpecificationsRvAdapter.getSelectPos(), mAllGoodsSpecficationsNumLists.get(goodsSpecificationsRvAdapter.getSelectPos()) + 1);
                        setShoppingCarGoodsNum(mAllGoodsSpecficationsNumLists.get(goodsSpecificationsRvAdapter.getSelectPos()));
                        getOperationBean(true);
                    }
                }
                break;
        }
    }

    private void getOperationBean(boolean isAdd) {
        try {
            // Builds the cart bean for the selected spec with the current time, user id, goods id,
            // spec id, shown name, first banner image, current and original prices, size and the
            // already updated count; any failure skips the cart change.
            AllGoodsInfoBean allGoodsInfoBean = new AllGoodsInfoBean(true, System.currentTimeMillis(), SpUtil.getInstance(GoodsDecActivity.this).getString(Constant.USER_ID, ""), mGoodsId, goodsSpecificationsRvAdapter.getData().get(goodsSpecificationsRvAdapter.getSelectPos()).getSpecificationsId(), tvGoodsName.getText().toString(), bannerImages.get(0), mNowPrice, mPrice, goodsSpecificationsRvAdapter.getData().get(goodsSpecificationsRvAdapter.getSelectPos()).getSpecSize(), mAllGoodsSpecficationsNumLists.get(goodsSpecificationsRvAdapter.getSelectPos()));
            if (isAdd) {
                // Adding animates from the plus icon, even when the add button was the one
                // pressed.
                addShoppingCar(ivAddNum, allGoodsInfoBean);
            } else {
                CommonUtil.cubOneShopFromShoppingCar(GoodsDecActivity.this, allGoodsInfoBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setShoppingCarGoodsNum(int num) {
        // A zero count shows the single add button; any other count shows the plus, number and
        // minus group.
        if (num == 0) {
            tvAddShoppingCar.setVisibility(View.VISIBLE);
            llSetShoppingCarNum.setVisibility(View.GONE);
        } else {
            tvAddShoppingCar.setVisibility(View.GONE);
            llSetShoppingCarNum.setVisibility(View.VISIBLE);
        }
        tvGoodNum.setText(String.valueOf(num));
    }

    private void addShoppingCar(View startView, AllGoodsInfoBean allGoodsInfoBean) {
        try {
            // The flying image uses the goods picture and ends near the cart tab.
            cartAnimation = new ShoppingCartAnim(GoodsDecActivity.this, allGoodsInfoBean.getGoodsPic());
            int[] endLocation = new int[2];// 存放动画结束位置的X、Y坐标
            barItemShoppingCar.getLocationInWindow(endLocation);
            // End point example: a cart item 100 px wide and 80 px tall at (500, 1800) gives (550,
            // 1780), i.e. the horizontal centre and 20 px above its top.
            endLocation[0] += barItemShoppingCar.getWidth() / 2;
            endLocation[1] -= barItemShoppingCar.getHeight() / 4;
            cartAnimation.startAnim(startView, endLocation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept outside the try, so the item is still added to the cart when the animation fails.
        CommonUtil.addGoodsToShoppingCar(this, allGoodsInfoBean);
    }

    //分享弹窗
    private void showShareDialog() {
        shareHelper = new ShareHelper(this);
        // Bottom-aligned, full-width dialog that can be cancelled; each share button closes it
        // before sharing.
        BaseDialog baseDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_share_goods_dec)
                .fullWidth()
                .formBotton(true)
                .setCancelable(true)
                .show();
        baseDialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseDialog.dismiss();
            }
        });
        baseDialog.setOnClickListener(R.id.tv_share_wx_friend, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseDialog.dismiss();
                if (shareHelper != null) {
                    try {
                        // The first boolean selects the target (true here, false for the circle
                        // button); the shared price is always that of spec 0 and the image is the
                        // first detail image, and any failure shows a share-failed toast.
                        shareHelper.share2Wx(GoodsDecActivity.this, true, mGoodsId, mGoodsName, goodsSpecificationsRvAdapter.getData().get(0).getSpecPrice(), mIntroduce, imgsUrl.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("分享失败");
                    }
                }
            }
        });
        baseDialog.setOnClickListener(R.id.tv_share_wx_circle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseDialog.dismiss();
                if (shareHelper != null) {
                    try {
                        shareHelper.share2Wx(GoodsDecActivity.this, false, mGoodsId, mGoodsName, goodsSpecificationsRvAdapter.getData().get(0).getSpecPrice(), mIntroduce, imgsUrl.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("分享失败");
                    }
                }
            }
        });
    }

    @Override
    public void commintOrder(int code, String response) {
        try {
            // On success the order goes on to confirmation only if the user is still logged in;
            // otherwise the response text is shown as the error message.
            if (code == 1) {//成功
                if (CommonUtil.getIfLogin(GoodsDecActivity.this)) {//登录
                    Intent intent = new Intent(GoodsDecActivity.this, OkOrderActivity.class);
                    // Passes the one-item list and the raw server response to OkOrderActivity.
                    intent.putExtra(Constant.COMMIT_ORDER_GOODS_LIST, (Serializable) mThisOneGoodLists);
                    intent.putExtra(Constant.COMMIT_ORDER_BACK_RESPONSE, response);
                    startActivity(intent);
                }
            } else {
                ToastUtils.show(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every path, including exceptions, so the loading dialog from the buy flow always
        // closes.
        TotalLoadingDialog.dissmissDialog();
    }


    /**
     * No-op callbacks required by the implemented view interfaces.
     */
    @Override
    public void setRecommendGoodsList(HashMap data) {

    }

    @Override
    public void refreshShoppingCarData(int type, List<AllGoodsInfoBean> goods) {

    }

    @Override
    public void clearShoppingCar() {

    }

    @Override
    public void notifyAdapter() {

    }

    /**
     * On any matching broadcast it re-reads the shared static cart count into the badge; the
     * content of the intent is ignored.
     */
    private class NotifyAdapterBroadcastRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                bottomBar.setUnread(0, Constant.mShoppingCarGoodNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void deleteShoppingCarOneGood(AllGoodsInfoBean allGoodsInfoBean) {

    }

    //动态代码注册
    private NotifyAdapterBroadcastRecevier notifyAdapterBroadcastRecevier;


    @Override
    public void deleteSomeGoodsFromShoppingCar() {

    }

    @Override
    public void setShoppingCarTotalPrice(String totalPrice) {
    }

    private void setDropDownEnlarge() {
        // The banner is the stretchable header; pulling is allowed only while the scroll view is
        // at its top.
        mFlexibleLayout.setHeader(convenientBanner).setReadyListener(new OnReadyPullListener() {
            @Override
            public boolean isReady() {
                return scrollView.getScrollY() == 0;
            }
        });
    }


    private void initListeners() {
        // The banner height is known only after layout, so the scroll listener is attached here to
        // avoid fading against a height of 0.
        convenientBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除GlobalLayout监听
                rlTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 获取imgHeight
                height = convenientBanner.getHeight();
                scrollView.setScrollViewListener(GoodsDecActivity.this);
            }
        });
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        // Example: with a 600 px banner, y = 150 gives scale 0.25 and alpha 63, so the bar is
        // about a quarter opaque; at 600 px or more it is fully white with black title text.
        int alphaY = y;
        if (alphaY <= 0) {//没滑动
            rlTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tvGoodTitle.setTextColor(Color.argb(0, 255, 255, 255));
        } else if (alphaY > 0 && alphaY <= height) {
            // Float division keeps fractions; integer division would make the scale 0 until y
            // reaches the banner height.
            float scale = (float) alphaY / height;
            float alpha = 255 * scale;
            rlTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            tvGoodTitle.setTextColor(Color.argb((int) alpha, 0, 0, 0));
        } else {
            rlTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
            tvGoodTitle.setTextColor(Color.argb(255, 0, 0, 0));
        }
    }


    @Override
    public void onLowMemory() {
        try {
            // Removes the animation's views from its root when memory runs low; errors in either
            // step are only logged.
            if (cartAnimation != null) {
                try {
                    cartAnimation.root.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(notifyAdapterBroadcastRecevier);
    }
}
