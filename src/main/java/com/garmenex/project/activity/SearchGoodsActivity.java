/*
 * Results screen for one search term. It reads the term from the launching intent, asks
 * MSearchGoods for matches and shows them in a vertical list whose rows open goods details or add
 * the goods to the cart. Adding plays an animation toward the cart icon, whose position is
 * measured in onWindowFocusChanged into shoppingCarLocation, and saves the goods through
 * CommonUtil. The cart badge reads the shared Constant.mShoppingCarGoodNum at start and again
 * whenever the NOTIFY_SHOPPING_CAR_RV_DATA broadcast arrives. The receiver registered in onCreate
 * is unregistered in onDestroy, and emptying the search box closes the screen.
 */
package com.garmenex.project.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.garmenex.project.R;
import com.garmenex.project.adapter.GoodInfoRvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.helper.ShoppingCartAnim;
import com.garmenex.project.model.MSearchGoods;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VSearchGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索出来的某个商品的列表页
 */

public class SearchGoodsActivity extends BaseActivity implements VSearchGoods {

    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    @BindView(R.id.rv_search_goods_list)
    RecyclerView rvSearchGoodsList;
    @BindView(R.id.bottomBar)
    BottomBarLayout bottomBar;
    @BindView(R.id.bar_shaopping_car)
    BottomBarItem barItemShoppingCar;
    /**
     * Term read from the Constant.GOODS_NAME extra; it is also shown in the box.
     */
    private String mGoodsName;
    /**
     * Replaced by the list from each status-1 callback, and the adapter is rebuilt around it.
     */
    private List<AllGoodsInfoBean> mSearchListDatas = new ArrayList<>();
    private MSearchGoods mSearchGoods;
    private GoodInfoRvAdapter searchGoodsRvAdapter; //搜索出来的商品列表 adapter
    /**
     * Registered in onCreate and unregistered in onDestroy; these calls must stay paired, because
     * unregistering a receiver that was never registered throws.
     */
    private NotifyAdapterBroadcastRecevier notifyAdapterBroadcastRecevier;
    //加入购物车的动画
    private ShoppingCartAnim cartAnimation;
    /**
     * Target point of the animation in window coordinates; it stays (0, 0) until the window first
     * gains focus.
     */
    private int[] shoppingCarLocation = new int[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        //检测数据改变广播接收器
        bottomBar.setUnread(0, Constant.mShoppingCarGoodNum);
        notifyAdapterBroadcastRecevier = new NotifyAdapterBroadcastRecevier();
        registerReceiver(notifyAdapterBroadcastRecevier, new IntentFilter(Constant.NOTIFY_SHOPPING_CAR_RV_DATA));

        mGoodsName = getIntent().getStringExtra(Constant.GOODS_NAME);
        etGoodsName.setText(mGoodsName);
        // Puts the cursor after the term.
        etGoodsName.setSelection(etGoodsName.getText().length());
        setEtSearchInputListener();

        mSearchGoods = new MSearchGoods(this);
        // Starts the search with the term and "1"; the results come back in setSearchGoodsList.
        mSearchGoods.setSearchGoodsList(this, mGoodsName, "1");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured here because a view's window position is known only after layout; reading it in
        // onCreate would give zeros.
        barItemShoppingCar.getLocationInWindow(shoppingCarLocation);
        //以购物车图标为中心
        shoppingCarLocation[0] += barItemShoppingCar.getWidth() / 2;
        shoppingCarLocation[1] -= barItemShoppingCar.getHeight() / 4;
    }

    //设置输入框的监听事件
    private void setEtSearchInputListener() {
        etGoodsName.addTextChangedListener(new TextWatcher() {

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
                // An empty box closes the screen.
                if (temp.length() <= 0) {
                    finish();
                }
            }
        });

        etGoodsName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done hides the keyboard and writes the same text back, which passes through the
                // watcher above, so pressing Done on an empty box also closes the screen.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //隐藏输入法
                    InputMethodManager inputmanger = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    etGoodsName.setText(etGoodsName.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    private void setSearchGoodsRvAdapter() {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvSearchGoodsList.setLayoutManager(linearLayoutManager);
            // A new adapter is built for each successful result instead of updating the old one;
            // the two boolean flags are passed as they stand.
            searchGoodsRvAdapter = new GoodInfoRvAdapter(true,false,R.layout.rv_item_good_type_list, mSearchListDatas);
            rvSearchGoodsList.setAdapter(searchGoodsRvAdapter);
            // An empty result still installs the empty adapter, which clears the old rows, and
            // shows a hint toast.
            if (mSearchListDatas.size()==0){
                ToastUtils.show("暂无商品，建议您换个关键词试试");
            }
            //设置item点击事件
            searchGoodsRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchGoodsActivity.this, GoodsDecActivity.class);
                    // The goods id is read from the adapter's data at the tapped position and sent
                    // under the key "oepn_goods_dec_id".
                    intent.putExtra("oepn_goods_dec_id", searchGoodsRvAdapter.getData().get(position).getGoodsId());
                    startActivity(intent);
                }
            });
            //子item点击事件
            searchGoodsRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_add_to_shopping_car:
                            try {
                                // Reads from mSearchListDatas, the same list the adapter was built
                                // on; an exception here is only logged.
                                addShoppingCar(view, mSearchListDatas.get(position));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 将某个商品添加到购物车中
     */

    private void addShoppingCar(View view, AllGoodsInfoBean allGoodsInfoBean) {
        try {
            // Animation failures are logged and do not stop the goods from being saved below.
            cartAnimation = new ShoppingCartAnim(this, allGoodsInfoBean.getGoodsPic());
            int[] startLocation = new int[2];
            barItemShoppingCar.getLocationInWindow(startLocation);// 购物车图标在窗口中的坐标
            startLocation[0] += barItemShoppingCar.getWidth() / 2;
            startLocation[1] -= barItemShoppingCar.getHeight() / 4;
            // Animates from the tapped view to the point measured in onWindowFocusChanged.
            cartAnimation.startAnim(view, shoppingCarLocation);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs even when the animation failed; saving is left to CommonUtil.
        CommonUtil.addGoodsToShoppingCar(this, allGoodsInfoBean);
    }

    @Override
    public void onLowMemory() {
        try {
            if (cartAnimation != null) {
                try {
                    // Drops the animation views under memory pressure; super.onLowMemory still
                    // runs if this fails.
                    cartAnimation.root.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onLowMemory();
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    @OnClick({R.id.iv_back, R.id.iv_delete,R.id.bar_shaopping_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                finish();
                break;
            case R.id.bar_shaopping_car:
                // Opens MainActivity, then calls changeToTypeFragment with 2 and 0.
                startActivity(new Intent(this, MainActivity.class));
                CommonUtil.changeToTypeFragment(this, 2,0);
                break;
        }
    }

    @Override
    public void setSearchGoodsList(int status, List<AllGoodsInfoBean> listData) {
        // Only status 1 replaces the list; other statuses keep the current rows.
        if (status == 1) {
            mSearchListDatas = new ArrayList<>();
            mSearchListDatas = listData;
            setSearchGoodsRvAdapter();
        }
    }

    @Override
    public void setHotSearchList(int status, List<String> listData) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(notifyAdapterBroadcastRecevier);
    }

    /**
     * 更新购物车数量的广播接收器
     */

    private class NotifyAdapterBroadcastRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Refreshes only badge 0 from the shared count; the list is not reloaded.
                bottomBar.setUnread(0, Constant.mShoppingCarGoodNum);
            }catch (Exception e){e.printStackTrace();}
        }
    }
}
