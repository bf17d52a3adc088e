/*
 * Shows the user's shopping cart, loaded from the local LitePal database, with per-row and
 * select-all selection, a running total with a free-shipping hint, swipe and bulk deletion,
 * checkout, and a two-column grid of recommended goods. The fragment passes itself to MShoppingCar
 * as its VShoppingCar. It calls the model to load rows, compute the selected total, show delete
 * dialogs and submit orders, and its overridden VShoppingCar methods update the screen. Cart rows
 * live in the static list mShoppingCarDatas, which the adapter, the selection helpers and the
 * broadcast receiver all read. initView must run first, because it binds the views and creates the
 * model every later path uses; onDestroyView undoes the binding and the receiver registration.
 */
package com.garmenex.project.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.R;
import com.garmenex.project.activity.GoodsDecActivity;
import com.garmenex.project.activity.OkOrderActivity;
import com.garmenex.project.activity.TakeCouponsActivity;
import com.garmenex.project.adapter.GoodInfoRvAdapter;
import com.garmenex.project.adapter.ShoppingCarListRvAdapter;
import com.garmenex.project.base.BaseFragment;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.helper.ShoppingCartAnim;
import com.garmenex.project.model.MShoppingCar;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VShoppingCar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

/**
 * 购物车页面
 */
public class ShoppingCarFragment extends BaseFragment implements VShoppingCar, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_shopping_car)
    SwipeMenuRecyclerView rvShoppingCar;
    @BindView(R.id.rl_complete)
    RelativeLayout rlComplete;
    @BindView(R.id.tv_complete_or_edit)
    TextView tvCompleteOrEdit;
    /**
     * tvSetAllSelect and tvSetSelect are two select-all toggles; every place in this class that
     * sets one sets the other to the same value, so they always show one state.
     */
    @BindView(R.id.tv_set_all_select)
    TextView tvSetAllSelect;
    @BindView(R.id.tv_clear_shopping_acr)
    TextView tvClearShoppingCar;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    /**
     * setCompleteOrEdit shows either rlComplete or rlEdit, never both.
     */
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.btn_go_balance)
    Button btnGoBalance;
    @BindView(R.id.tv_go_collect_order)
    TextView tvGoCollectOrder;
    @BindView(R.id.tv_total_money)
    TextView tvTotlaMoney;

    @BindView(R.id.tv_set_select)
    TextView tvSetSelect;

    @BindView(R.id.rl_please_login)
    RelativeLayout rlPleaseLogin;

    @BindView(R.id.rl_calculation_order)
    RelativeLayout rlCalculationOrder;

    @BindView(R.id.rv_recommend_good)
    RecyclerView rvRecommendGood;
    @BindView(R.id.ll_recommend_good)
    LinearLayout llRecommendGood;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    private MShoppingCar mShoppingCar;
    /**
     * Flipped on each tap of tvCompleteOrEdit; true shows rlComplete with the label 完成, false
     * shows rlEdit with 编辑. Nothing else in this class reads it.
     */
    private boolean isComplete = false;
    boolean aleadlyLoadOne = false;

    /**
     * Static, so one list serves every instance. Load paths assign a fresh list from the database
     * rather than mutating this one, so the adapter must be handed the new reference:
     * setShoppingCarData builds a new adapter, while notifyAdapter and the receiver call
     * setNewData.
     */
    public static List<AllGoodsInfoBean> mShoppingCarDatas = new ArrayList<>();
    private List<AllGoodsInfoBean> mRecommendGoodLists = new ArrayList<>();
    ShoppingCarListRvAdapter shoppingCarListRvAdapter;
    private GoodInfoRvAdapter recommendGoodRvAdapter;
    /**
     * Created and registered at most once per view by startLoadShoppingCarData, then unregistered
     * and nulled in onDestroyView.
     */
    private NotifyAdapterBroadcastRecevier notifyAdapterBroadcastRecevier;
    Unbinder unbinder;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_shopping_car;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the whole load: recommendations, database read and a rebuilt
        // cart adapter.
        startLoadShoppingCarData();
    }

    @Override
    protected void initView(View view) {
        // Every @BindView field stays null until this bind, so nothing below may touch the views
        // before it.
        unbinder = ButterKnife.bind(this, view);



        try {
            rvShoppingCar.setNestedScrollingEnabled(false);
            // The model takes this fragment as its view and must exist before
            // startLoadShoppingCarData, onResume or any click handler uses mShoppingCar.
            mShoppingCar = new MShoppingCar(this);
            startLoadShoppingCarData();
            aleadlyLoadOne = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mShoppingCarDatas = new ArrayList<>();

        // Re-reads the cart rows from the database on every resume, so the list reflects whatever
        // the database holds now, then passes the new list to the model's refreshShoppingCarData.
        mShoppingCarDatas = mShoppingCar.getDbAllShoppingCarData(getActivity());



        mShoppingCar.refreshShoppingCarData(getActivity(),mShoppingCarDatas);
    }

    /**
     * 开始加载购物车的数据
     */
    private void startLoadShoppingCarData() {
        // Only requests the recommendations; the grid is built when setRecommendGoodsList is
        // called.
        mShoppingCar.getRecommendGoods(getActivity());
        // Both toggles start on; setShoppingCarData ends in setEmptyLayout, which turns them off
        // again when the cart is empty.
        tvSetAllSelect.setSelected(true);
        tvSetSelect.setSelected(true);
        try {
            mShoppingCarDatas = new ArrayList<>();

            mShoppingCarDatas = mShoppingCar.getDbAllShoppingCarData(getActivity());

            // Rebuilds the adapter, swipe menu and listeners against the list just read.
            setShoppingCarData();
        }catch (Exception e){
            e.printStackTrace();
        }


        // Listens on the activity for NOTIFY_SHOPPING_CAR_RV_DATA broadcasts until the view is
        // destroyed. A refresh runs this again and keeps the receiver already registered.
        if (notifyAdapterBroadcastRecevier == null) {
            notifyAdapterBroadcastRecevier = new NotifyAdapterBroadcastRecevier();
            getActivity().registerReceiver(notifyAdapterBroadcastRecevier, new IntentFilter(Constant.NOTIFY_SHOPPING_CAR_RV_DATA));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Fragment can call this before the view exists, when the bound views and the model are
        // still null; the exceptions that follow are caught, so only later calls have an effect.
        super.setUserVisibleHint(isVisibleToUser);

        //看见
        if (isVisibleToUser) {
            try {
                tvSetSelect.setSelected(true);
                tvSetAllSelect.setSelected(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Each time the fragment becomes visible, every row is selected again, discarding
                // the user's earlier per-row choices, and the total is recomputed over all rows.
                for (int i = 0; i < mShoppingCarDatas.size(); i++) {
                    mShoppingCarDatas.get(i).setSelectShoppingCarGood(true);
                }
                shoppingCarListRvAdapter.notifyDataSetChanged();

                //计算总金额
                mShoppingCar.setShoppingCarAllSelectGoodsPrice(mShoppingCarDatas);


                mShoppingCar.refreshShoppingCarData(getActivity(),mShoppingCarDatas);


            } catch (Exception e) {
                //静默忽略
            }
        }
    }


    /**
     * ------------------------------------------------------{rv逻辑}-------------------------------------------------------
     */

    private void setShoppingCarData() {
        // Called on every load, so it replaces the layout manager, swipe menu, adapter, empty view
        // and click listeners each time rather than updating them.
        try {
            //计算总金额
            mShoppingCar.setShoppingCarAllSelectGoodsPrice(mShoppingCarDatas);

            // The cart list never scrolls vertically by itself; nested scrolling is also off in
            // initView.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvShoppingCar.setLayoutManager(linearLayoutManager);

            setSideslipMenu();

            shoppingCarListRvAdapter = new ShoppingCarListRvAdapter(R.layout.rv_item_shopping_car_data, mShoppingCarDatas);
            //设置空布局的显示
            View emptyView = getActivity().getLayoutInflater().inflate(R.layout.shopping_car_empty_layout, null);
            shoppingCarListRvAdapter.setEmptyView(emptyView);
            View tvGoLook = emptyView.findViewById(R.id.tv_go_look_good);
            tvGoLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The empty-cart link hands off to CommonUtil.changeToTypeFragment to switch
                    // screens.
                    CommonUtil.changeToTypeFragment(getActivity(), 1, 0);
                }
            });


            rvShoppingCar.setAdapter(shoppingCarListRvAdapter);

            // Listeners go on the adapter just created; this call also ends with setEmptyLayout.
            setShoppingCarItemClickListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSideslipMenu() {
        try {
            rvShoppingCar.setSwipeMenuCreator(swipeMenuCreator);
            rvShoppingCar.setSwipeMenuItemClickListener(mMenuItemClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置侧滑删除菜单
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            try {
                // Every row gets one red 删除 item on its right side, dp_80 wide and as tall as the
                // row.
                SwipeMenuItem itemTop = new SwipeMenuItem(getActivity())
                        .setBackgroundColor(getResources().getColor(R.color.f02b2b))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(16)
                        .setWidth((int) getActivity().getResources().getDimension(R.dimen.dp_80))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(itemTop);// 添加一个按钮到右侧
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    };

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the swiped row before handling, so it slides back whether or not the dialog
            // follows.
            menuBridge.closeMenu();

            try {

                // Used as an index into mShoppingCarDatas, which matches the adapter only while
                // both hold the same list.
                int position = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                // Dialog type 3 carries the swiped row; the clear-all and delete-selected buttons
                // in onViewClicked pass types 1 and 2 with null.
                mShoppingCar.showDeleteShoppingCarGoodsDaialog(getActivity(), 3, mShoppingCarDatas.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private void setShoppingCarItemClickListener() {
        try {
            shoppingCarListRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), GoodsDecActivity.class);
                    // Opens the goods detail screen with this row's goodsId, under the same extra
                    // key that openGoodsDecActivity uses.
                    intent.putExtra("oepn_goods_dec_id", shoppingCarListRvAdapter.getData().get(position).getGoodsId());
                    startActivity(intent);
                }
            });

            shoppingCarListRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    AllGoodsInfoBean allGoodsInfoBean = null;

                    try {
                        // Reads the row from the fragment's list, not adapter.getData(); the two
                        // agree only while they hold the same list.
                        allGoodsInfoBean = mShoppingCarDatas.get(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        switch (view.getId()) {
                            // Quantity changes go through CommonUtil; unlike the select branch,
                            // this listener doesn't recompute the total itself.
                            case R.id.iv_add_num:
                                CommonUtil.addGoodsToShoppingCar(getActivity(), allGoodsInfoBean);
                                break;
                            case R.id.iv_cut_num:
                                CommonUtil.cubGoodsToShoppingCar(getActivity(), allGoodsInfoBean);
                                break;
                            case R.id.rl_set_select:
                                // Example: with three rows all selected, tapping one deselects it;
                                // setItemClickListSelect then finds an unselected row and turns
                                // both toggles off, and the total is recomputed over the two still
                                // selected.
                                allGoodsInfoBean.setSelectShoppingCarGood(!allGoodsInfoBean.isSelectShoppingCarGood());
                                shoppingCarListRvAdapter.notifyDataSetChanged();
                                setItemClickListSelect();

                                mShoppingCar.setShoppingCarAllSelectGoodsPrice(mShoppingCarDatas);

                                break;
                            default:

                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Hides or shows the totals and bottom bar to match whether the list is empty.
            setEmptyLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新购物车的金额
     *
     * @param price
     */
    @Override
    public void setShoppingCarTotalPrice(String price) {

        try {
            // price must parse as a number: Double.valueOf throws on anything else, and the catch
            // leaves the total text set but the hint unchanged.
            tvTotlaMoney.setText("￥" + price);
            //刷新凑单文字

            if (Double.valueOf(price) >= 50.00) {
                tvGoCollectOrder.setText("订单已满50元，可享受包邮");
            } else {
                // Example: price "32.5" gives doubleSub(50.00, 32.5) = 17.5, formatted by
                // doubleToString into the 还差 hint. A price of exactly 50 takes the branch above.
                String cuPrice = CommonUtil.doubleToString(CommonUtil.doubleSub(50.00, Double.valueOf(price)));

                tvGoCollectOrder.setText("还差" + cuPrice + "元，可免邮费");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新购物车List
     */
    @Override
    public void notifyAdapter() {
        try {
            // Recomputes the total, then hands the adapter the current list reference before
            // redrawing, since load paths may have replaced the list.
            mShoppingCar.setShoppingCarAllSelectGoodsPrice(mShoppingCarDatas);
            shoppingCarListRvAdapter.setNewData(mShoppingCarDatas);
            shoppingCarListRvAdapter.notifyDataSetChanged();
            setEmptyLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearShoppingCar() {
        try {
            // The in-memory list, global count and screen are cleared before the database rows,
            // all in one try block.
            mShoppingCarDatas.clear();
            // Global goods count shared outside this fragment, shown on the cart badge.
            Constant.mShoppingCarGoodNum = 0;
            // Broadcasts the zeroed count so listeners of CHANGE_USER_SHOPPING_CAR_GOOD_NUM can
            // update.
            getActivity().sendBroadcast(new Intent(Constant.CHANGE_USER_SHOPPING_CAR_GOOD_NUM));
            shoppingCarListRvAdapter.notifyDataSetChanged();
            tvTotlaMoney.setText("￥00.00");
            setEmptyLayout();
            // Deletes every cart row stored for the current user id; SpUtil returns the empty
            // string when no id is stored.
            LitePal.deleteAll(AllGoodsInfoBean.class, "userId = ?", SpUtil.getInstance(getActivity()).getString(Constant.USER_ID, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新购物车列表的数据
     *
     * @param type
     * @param shoppingCarGoodsInfoList
     */
    @Override
    public void refreshShoppingCarData(int type, List<AllGoodsInfoBean> shoppingCarGoodsInfoList) {

        // Only type 1 is handled, and every other type is ignored. The list passed in becomes
        // mShoppingCarDatas itself, and the adapter is rebuilt around it.
        if (type == 1) {
            mShoppingCarDatas = new ArrayList<>();
            mShoppingCarDatas = shoppingCarGoodsInfoList;
            setShoppingCarData();
        }
    }

    @Override
    public void deleteSomeGoodsFromShoppingCar() {
        try {

            // Hands the selected rows to CommonUtil.deleteGoodsFromSQLite; this method leaves the
            // in-memory list and adapter untouched.
            CommonUtil.deleteGoodsFromSQLite(getActivity(), mShoppingCar.getShoppingCarSelectGoodsList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteShoppingCarOneGood(AllGoodsInfoBean deleleGoods) {
        try {
            // A row matches only when both goodsId and goodsSpecificationsId equal those of
            // deleleGoods, so the same good in another specification stays in the cart.
            for (int i = 0; i < mShoppingCarDatas.size(); i++) {
                if (mShoppingCarDatas.get(i).getGoodsId().equals(deleleGoods.getGoodsId())) {
                    if (mShoppingCarDatas.get(i).getGoodsSpecificationsId().equals(deleleGoods.getGoodsSpecificationsId())) {
                        mShoppingCarDatas.remove(i);
                        shoppingCarListRvAdapter.notifyDataSetChanged();
                    }
                }
            }

            mShoppingCar.setShoppingCarAllSelectGoodsPrice(mShoppingCarDatas);
            // The database delete matches on the same two keys as the loop above, among this
            // user's rows.
            LitePal.deleteAll(AllGoodsInfoBean.class, "goodsId = ? and goodsSpecificationsId = ? and userId = ? ", deleleGoods.getGoodsId(), deleleGoods.getGoodsSpecificationsId(),
                    SpUtil.getInstance(getActivity()).getString(Constant.USER_ID, ""));
            // Asks CommonUtil to recount after the database delete, then broadcasts so count
            // listeners update.
            CommonUtil.getShoppingCarGoodsNum(getActivity());
            getActivity().sendBroadcast(new Intent(Constant.CHANGE_USER_SHOPPING_CAR_GOOD_NUM));
            setEmptyLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void setRecommendGoodsList(HashMap hashMap) {
        try {
            mRecommendGoodLists = new ArrayList<>();

            // Expects the list under the key "mRecommendGoodLists". The cast checks only that the
            // value is a List; its element type is not checked here, because of erasure.
            mRecommendGoodLists = (List<AllGoodsInfoBean>) hashMap.get("mRecommendGoodLists");
            setRecommendGoodRvAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void commintOrder(int code, String response) {
        try {
            // A value of 1 means the order call succeeded, and response carries the server reply
            // to the confirm screen. Any other value means response is a message to show.
            if (code == 1) {
                //跳转
                List<AllGoodsInfoBean> shoppingCarGoodsInfoList = new ArrayList<>();

                // Reads the selection again when the reply arrives, so an empty selection at that
                // moment gives a toast instead of opening the confirm screen.
                shoppingCarGoodsInfoList = mShoppingCar.getShoppingCarSelectGoodsList();
                if (shoppingCarGoodsInfoList.size() == 0) {
                    ToastUtils.show("请先选择购买商品");
                } else {
                    Intent intent = new Intent(getActivity(), OkOrderActivity.class);
                    // The cast succeeds only if the list returned by the model implements
                    // Serializable.
                    intent.putExtra(Constant.COMMIT_ORDER_GOODS_LIST, (Serializable) shoppingCarGoodsInfoList);
                    intent.putExtra(Constant.COMMIT_ORDER_BACK_RESPONSE, response);
                    startActivity(intent);
                }

            } else {
                ToastUtils.show(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Outside the try, so the loading dialog shown in onViewClicked before the order call is
        // dismissed whatever happened above.
        TotalLoadingDialog.dissmissDialog();
    }

    /**
     * 效果推荐列表适配器和效果
     * {列表效果}
     */
    private void setRecommendGoodRvAdapter() {
        try {
            // Two-column grid that doesn't scroll vertically by itself.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvRecommendGood.setLayoutManager(gridLayoutManager);


            recommendGoodRvAdapter = new GoodInfoRvAdapter(false, false, R.layout.rv_item_hot_sales, mRecommendGoodLists);
            rvRecommendGood.setAdapter(recommendGoodRvAdapter);

            setOnItemRecommendGoodClickListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击事件，跳转activity，添加到购物车
     */
    private void setOnItemRecommendGoodClickListener() {
        try {
            recommendGoodRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Item taps read adapter.getData() and child taps read mRecommendGoodLists.
                    // These agree because setRecommendGoodsList builds a new adapter around each
                    // new list.
                    openGoodsDecActivity(recommendGoodRvAdapter.getData().get(position).getGoodsId());
                }
            });

            recommendGoodRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_add_to_shopping_car:
                            addShoppingCar(view, mRecommendGoodLists.get(position));
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openGoodsDecActivity(String goodsId) {
        try {
            Intent intent = new Intent(getActivity(), GoodsDecActivity.class);
            intent.putExtra("oepn_goods_dec_id", goodsId);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ShoppingCartAnim cartAnimation;

    /**
     * 添加到购物车
     *
     * @param view
     * @param allGoodsInfoBean
     */
    private void addShoppingCar(View view, AllGoodsInfoBean allGoodsInfoBean) {
        try {
            // The fly-to-cart animation runs from the tapped view to
            // Constant.mShoppingCarEndLocation. Its failures are caught separately, so the add
            // below still runs.
            cartAnimation = new ShoppingCartAnim(getActivity(), allGoodsInfoBean.getGoodsPic());
            cartAnimation.startAnim(view, Constant.mShoppingCarEndLocation);
        } catch (Exception e) {
            e.printStackTrace();
        }

        CommonUtil.addGoodsToShoppingCar(getActivity(), allGoodsInfoBean);
        // Refreshes the select-all toggles from mShoppingCarDatas after the add.
        setItemClickListSelect();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views before unregistering. Nulling the receiver afterwards lets the next
        // startLoadShoppingCarData register a new one.
        unbinder.unbind();
        getActivity().unregisterReceiver(notifyAdapterBroadcastRecevier);
        notifyAdapterBroadcastRecevier = null;
    }

    @OnClick({2131231333, 2131231445, 2131230791, 2131231444, 2131231357, 2131231323, 2131230778, 2131230781})
    public void onViewClicked(View view) {
        // Coupons and checkout first check login through CommonUtil.getIfLogin and do nothing when
        // it returns false.
        switch (view.getId()) {
            case R.id.btn_take_coupons:
                //领取优惠券
                if (CommonUtil.getIfLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), TakeCouponsActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.tv_clear_shopping_acr:
                //清空购物车的商品
                mShoppingCar.showDeleteShoppingCarGoodsDaialog(getActivity(), 1, null);
                break;
            case R.id.btn_delete:
                //删除选中的列表
                mShoppingCar.showDeleteShoppingCarGoodsDaialog(getActivity(), 2, null);

                break;
            case R.id.btn_go_balance:
                //去结算
                if (CommonUtil.getIfLogin(getActivity())) {
                    // The loading dialog opened here is closed in commintOrder after the model
                    // replies.
                    TotalLoadingDialog.showDialog(getActivity(), true);
                    // Submits only the currently selected rows.
                    mShoppingCar.commintOrder(getActivity(), mShoppingCar.getShoppingCarSelectGoodsList());
                }
                break;
            case R.id.tv_complete_or_edit:
                //完成和取消完成 这个是视觉上的
                setCompleteOrEdit();
                break;
            case R.id.tv_set_select:
            // Both toggles share one handler, which flips them together.
            case R.id.tv_set_all_select:
                //设置全选或者取消全选
                setListAllSelect();
                break;
            default:
                break;
        }
    }

    /**
     * 设置空布局的显示属性
     */
    private void setEmptyLayout() {
        try {
            // For an empty cart this zeroes the global count, without broadcasting, turns the
            // toggles off and hides the totals and bottom bar; otherwise both bars are shown.
            if (mShoppingCarDatas.size() == 0) {
                Constant.mShoppingCarGoodNum = 0;
                tvSetAllSelect.setSelected(false);
                tvSetSelect.setSelected(false);
                tvTotlaMoney.setText("00.00");
                rlCalculationOrder.setVisibility(View.GONE);

                rlBottom.setVisibility(View.GONE);
            } else {
                rlCalculationOrder.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置列表全选或者取消全选
     */
    private void setListAllSelect() {
        try {
            // The current state is read from tvSetAllSelect alone, then both toggles and every row
            // take the opposite value.
            boolean isSelectAll = tvSetAllSelect.isSelected();
            tvSetAllSelect.setSelected(!isSelectAll);
            tvSetSelect.setSelected(!isSelectAll);
            for (int i = 0; i < mShoppingCarDatas.size(); i++) {
                mShoppingCarDatas.get(i).setSelectShoppingCarGood(!isSelectAll);
            }
            shoppingCarListRvAdapter.notifyDataSetChanged();

            // Example: with the toggles on and four selected rows, a tap deselects all four and
            // writes ￥00.00 and the full 50 元 hint directly, skipping the model; the opposite tap
            // has the model compute the total of all rows.
            if (isSelectAll) {
                //全不选   不需要计算总金额
                tvTotlaMoney.setText("￥00.00");
                tvGoCollectOrder.setText("还差50元，可免邮费");
            } else {
                //计算总金额
                mShoppingCar.setShoppingCarAllSelectGoodsPrice(mShoppingCarDatas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 根据列表的选中状态刷新全选按钮
     */
    private void setItemClickListSelect() {
        try {
            // For an empty list the loop never clears this flag, so both toggles end up selected.
            boolean isAllSelect = true;
            for (int i = 0; i < mShoppingCarDatas.size(); i++) {
                if (!mShoppingCarDatas.get(i).isSelectShoppingCarGood()) {
                    isAllSelect = false;
                    break;
                }
            }

            if (isAllSelect) {
                //全选

                tvSetAllSelect.setSelected(true);
                tvSetSelect.setSelected(true);

            } else {
                //没有全选

                tvSetAllSelect.setSelected(false);
                tvSetSelect.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置完成和取消完成   视觉上
     */
    private void setCompleteOrEdit() {
        try {
            isComplete = !isComplete;

            if (isComplete) {
                tvCompleteOrEdit.setText("完成");
                rlComplete.setVisibility(View.VISIBLE);
                rlEdit.setVisibility(View.GONE);
            } else {
                tvCompleteOrEdit.setText("编辑");
                rlComplete.setVisibility(View.GONE);
                rlEdit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在super.onLowMemory()之前清除购物车动画的视图
     */
    @Override
    public void onLowMemory() {

        try {
            // Only the most recent animation is kept in cartAnimation, so only its views are
            // removed. The inner try lets super.onLowMemory run even if the removal fails.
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

    /**
     * Registered on the activity from startLoadShoppingCarData until onDestroyView, so it fires
     * whenever the view exists, visible or not. It doesn't re-read the database; it recomputes the
     * total from the current list, gives that list to the adapter again and refreshes the empty
     * layout.
     */
    private class NotifyAdapterBroadcastRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {


                //刷新adapter
                //计算总金额
                mShoppingCar.setShoppingCarAllSelectGoodsPrice(mShoppingCarDatas);

                shoppingCarListRvAdapter.setNewData(mShoppingCarDatas);
                shoppingCarListRvAdapter.notifyDataSetChanged();


                setEmptyLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
