/*
 * Builds the store home screen from data that MFirstPage fetches and hands back through
 * serFirstPageAllData. initView binds the views, shows a loading dialog and starts the first
 * request; pull-to-refresh, onRefresh and the end of the countdown all ask MFirstPage again. A
 * type 1 result fills the banner, the store name and six product lists, each with a newly built
 * adapter, and restarts a one-second countdown that shares xinShiDownTime, handler and runnable.
 * The delivery label is filled from Constant.USER_NOW_LOCATION, from the location permission flow,
 * or after LocationActivity returns result 9 for request 8.
 */
package com.garmenex.project.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.R;
import com.garmenex.project.activity.GoodsDecActivity;
import com.garmenex.project.activity.H5BannerActivity;
import com.garmenex.project.activity.LocationActivity;
import com.garmenex.project.activity.NewPeopleVipBuyActivity;
import com.garmenex.project.activity.SearchActivity;
import com.garmenex.project.adapter.GoodInfoRvAdapter;
import com.garmenex.project.adapter.UxTjZqRvAdapter;
import com.garmenex.project.adapter.UxtjRvAdapter;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.base.BaseFragment;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.helper.FirstPageBannerHolder;
import com.garmenex.project.helper.ShoppingCartAnim;
import com.garmenex.project.model.MFirstPage;
import com.garmenex.project.myview.FirstPageScrollView;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VFirstPage;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements VFirstPage so MFirstPage can call serFirstPageAllData with results. The
 * SmartRefreshLayout pull gesture uses its own listener set in initView rather than this class's
 * onRefresh.
 */
public class FirstPageFragment extends BaseFragment implements VFirstPage, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * Although it is named for an address, this view is bound to tv_seach_goods. It shows "配送至:"
     * plus the location, and clicking it opens LocationActivity.
     */
    @BindView(R.id.tv_seach_goods)
    TextView tvSelectAddress;
    @BindView(R.id.rv_thq)
    RecyclerView rvThq;
    @BindView(R.id.rv_flash_sale)
    RecyclerView rvFlashSale;
    @BindView(R.id.rv_special_price)
    RecyclerView rvUxtj;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.rv_hot_sales)
    RecyclerView rvHotSales;
    @BindView(R.id.rv_fruits)
    RecyclerView rvFruits;
    @BindView(R.id.convenient_banner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.scroll_view)
    FirstPageScrollView scrollView;
    @BindView(R.id.btn_float)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.tv_time_one)
    TextView tvTimeOne;
    @BindView(R.id.tv_time_two)
    TextView tvTimeTwo;
    @BindView(R.id.tv_time_three)
    TextView tvTimeThree;
    @BindView(R.id.tv_drink)
    TextView tvDrink;
    @BindView(R.id.tv_water_product)
    TextView tvWaterProduct;
    @BindView(R.id.tv_dry_food)
    TextView tvDryFood;
    @BindView(R.id.tv_vegetables)
    TextView tvVegetables;
    @BindView(R.id.tv_fruit)
    TextView tvFruit;
    @BindView(R.id.tv_now_shop_name)
    TextView tvNowShopName;
    @BindView(R.id.tv_change_shop)
    TextView tvChangeShop;
    /**
     * Created in initView before the first request. The refresh listener, onRefresh and the
     * countdown runnable all call it, so they rely on initView having run.
     */
    private MFirstPage mFirstPage;
    /**
     * Holds only the most recent cart animation, so onLowMemory can clear its root views.
     */
    private ShoppingCartAnim cartAnimation;
    /**
     * bannerImages, bannerLinks and bannerTitles run parallel by index, because a banner click
     * uses its page position to index the links and titles.
     */
    private List<String> bannerImages = new ArrayList<>();
    private List<String> bannerLinks = new ArrayList<>();
    private List<String> bannerTitles = new ArrayList<>();
    Unbinder unbinder;
    String storeId = "";
    String storeName = "";
    private List<AllGoodsInfoBean> mYxTjZqLists = new ArrayList<>();
    private UxTjZqRvAdapter uxTjZqRvAdapter;
    private List<AllGoodsInfoBean> mFlashSaleLists = new ArrayList<>();
    private GoodInfoRvAdapter flashSaleRvAdapter;
    private List<AllGoodsInfoBean> mUxtjLists = new ArrayList<>();
    private UxtjRvAdapter uxtjRvAdapter;
    private List<AllGoodsInfoBean> mHotSalesLists = new ArrayList<>();
    private GoodInfoRvAdapter hotSalesRvAdapter;
    private List<AllGoodsInfoBean> mRecommendLists = new ArrayList<>();
    private GoodInfoRvAdapter recommendRvAdapter;
    private List<AllGoodsInfoBean> mFruitsLists = new ArrayList<>();
    private GoodInfoRvAdapter fruitsRvAdapter;
    private String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION"};

    @Override
    public int getContentViewId() {
        return R.layout.fragment_first_page;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view) {
        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        // This block is separate from the one below, so a failure here still lets the data request
        // run.
        try {
            swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // The result arrives later in serFirstPageAllData, whose stopRefresh call ends
                    // the refresh animation.
                    mFirstPage.getFirstPageData(getActivity());
                }
            });
            floatingActionButton.attachToScrollView(scrollView);
            // The dialog is dismissed in stopRefresh, which runs for result types 1, -1, -2, 0 and
            // 2, and after an exception.
            TotalLoadingDialog.showDialog(getActivity(),true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Must be created before getFirstPageData is called on it.
            mFirstPage = new MFirstPage(this);
            mFirstPage.getFirstPageData(getActivity());
            setLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLocation() {
        try {
            // A non-empty cached location is shown directly. When it is empty, the work goes to
            // CommonUtil.getLocationPermissions with the prefix, the label to fill and a throwaway
            // TextView.
            if (!Constant.USER_NOW_LOCATION.equals("")) {
                tvSelectAddress.setText("配送至:" + Constant.USER_NOW_LOCATION);
            } else {
                CommonUtil.getLocationPermissions(getActivity(), "配送至:", tvSelectAddress, new TextView(getActivity()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only to the location request code and looks only at the first result. An empty
        // grantResults array throws, and the catch below absorbs it.
        if (requestCode == Constant.GET_USER_LOACTION_PERMISSIONS) {
            try {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CommonUtil.getLocation(getActivity(), "配送至:", tvSelectAddress, new TextView(getActivity()));
                } else {
                    ToastUtils.show("缺少定位权限，无法使用此功能，请打开设置-应用管理-权限前去开启");
                    // 跳转到设置
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // On API 9 and above this opens the app details settings screen through a
                    // package: URI. On API 8 and below it targets the older InstalledAppDetails
                    // component with the package name as an extra. Every SDK level matches one of
                    // the two branches.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", BaseApplication.getInstance().getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", BaseApplication.getInstance().getPackageName());
                    }
                    getActivity().startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void serFirstPageAllData(int type, HashMap map) {
        try {
            if (type == 1) {
                bannerImages = new ArrayList<>();
                // The three banner lists must be in place before setBannerImg, because its pages
                // and click handler read them.
                bannerImages = (List<String>) map.get("bannerImages");
                bannerLinks = (List<String>) map.get("bannerLinks");
                bannerTitles = (List<String>) map.get("bannerTitles");
                setBannerImg();
                bannerLinks = new ArrayList<>();
                bannerLinks = (List<String>) map.get("bannerLinks");
                storeId = (String) map.get("storeId");
                storeName = (String) map.get("storeName");
                try {
                    // Guarded on its own so that a failure to show the store name does not skip
                    // the lists below.
                    tvNowShopName.setText(storeName);
                } catch (Exception e) {
                }
                mYxTjZqLists = (List<AllGoodsInfoBean>) map.get("yxtjGoods");
                setYxTjZqRvAdapter();
                // The server sends this as a string. A missing or non-numeric value throws, so
                // control jumps to the catch, which reports failure and leaves the remaining lists
                // as they were.
                xinShiDownTime = Long.valueOf((String) map.get("xinShiDownTime"));
                // Cancels any tick still pending from an earlier load. Without this, each refresh
                // or countdown-triggered reload would add another runnable, and the count would
                // drop faster than once per second.
                handler.removeCallbacks(runnable);
                // The first tick comes one second after the load. The displayed time starts at the
                // received value minus one. With no time left there is nothing to count down.
                if (xinShiDownTime > 0) {
                    handler.postDelayed(runnable, 1000);
                }
                // Each list is replaced and its adapter rebuilt, so click handlers read the
                // adapter built from the latest data.
                mFlashSaleLists = new ArrayList<>();
                mFlashSaleLists = (List<AllGoodsInfoBean>) map.get("mFlashSaleLists");
                setFlashSaleRvAdapter();
                mUxtjLists = new ArrayList<>();
                mUxtjLists = (List<AllGoodsInfoBean>) map.get("mUxtjLists");
                setUxtjPriceList();
                mHotSalesLists = new ArrayList<>();
                mHotSalesLists = (List<AllGoodsInfoBean>) map.get("mHotSalesLists");
                setHotSalesRvAdapter();
                mRecommendLists = new ArrayList<>();
                mRecommendLists = (List<AllGoodsInfoBean>) map.get("mRecommendLists");
                setRecommendRvAdapter();
                mFruitsLists = new ArrayList<>();
                mFruitsLists = (List<AllGoodsInfoBean>) map.get("mFruitsLists");
                setFruitsRvAdapter();
                stopRefresh("刷新成功");
            } else if (type == -1) {
                stopRefresh("刷新失败");
            } else if (type == -2) {
                stopRefresh("刷新失败");
            } else if (type == 0) {
                stopRefresh("刷新失败");
            } else if (type == 2) {
                stopRefresh("刷新失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            stopRefresh("刷新失败");
        }
    }

    /**
     * The toast shows only when a pull refresh is in progress, so the first load shows none. The
     * loading dialog is dismissed either way.
     */
    private void stopRefresh(String text) {
        try {
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.finishRefresh();
                ToastUtils.show(text);
            }
            TotalLoadingDialog.dissmissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化轮播
     */
    private void setBannerImg() {
        try {
            // Pages come from bannerImages, each drawn by a new FirstPageBannerHolder.
            // startTurning(3000) advances the banner every 3 seconds, and the indicator uses the
            // two mipmaps for unselected and selected pages.
            convenientBanner.setPages(new CBViewHolderCreator<FirstPageBannerHolder>() {
                @Override
                public FirstPageBannerHolder createHolder() {
                    return new FirstPageBannerHolder();
                }
            }, bannerImages).setPointViewVisible(true).startTurning(3000)
                    .setPageIndicator(new int[]{R.mipmap.banner_not_select, R.mipmap.banner_select})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // 跳转H5链接
                            if (bannerLinks != null) {
                                // Position indexes both bannerLinks and bannerTitles, so each must
                                // have at least as many entries as bannerImages or the click
                                // throws.
                                String linkUrl = bannerLinks.get(position);
                                String bannerTitle = bannerTitles.get(position);
                                // A null link, an empty link or the literal text "null" all mean
                                // the banner has no link, and the click does nothing.
                                if (linkUrl == null || linkUrl.equals("") || linkUrl.equals("null")) {
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), H5BannerActivity.class);
                                intent.putExtra("banner_link_url", linkUrl);
                                intent.putExtra("banner_title", bannerTitle);
                                startActivity(intent);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setYxTjZqRvAdapter() {
        try {
            // Three columns with vertical scrolling turned off, so the list lays out at full
            // height and the outer scroll view does the scrolling.
            GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvThq.setLayoutManager(gridManager);
            uxTjZqRvAdapter = new UxTjZqRvAdapter(R.layout.rv_item_ux_zqtj, mYxTjZqLists);
            rvThq.setAdapter(uxTjZqRvAdapter);
            uxTjZqRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // Every item click ignores position and passes the whole list to
                    // NewPeopleVipBuyActivity.
                    bundle.putSerializable("xytj_goods_lists", (Serializable) mYxTjZqLists);
                    startActivityNoResult(getActivity(), NewPeopleVipBuyActivity.class, bundle);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFlashSaleRvAdapter() {
        try {
            // Flash-sale goods scroll in a single horizontal row.
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvFlashSale.setLayoutManager(manager);
            flashSaleRvAdapter = new GoodInfoRvAdapter(false, true, R.layout.rv_item_flash_sale, mFlashSaleLists);
            rvFlashSale.setAdapter(flashSaleRvAdapter);
            flashSaleRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), GoodsDecActivity.class);
                    // Uses the same extra key as openGoodsDecActivity.
                    intent.putExtra("oepn_goods_dec_id", flashSaleRvAdapter.getData().get(position).getGoodsId());
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the special-price, hot-sales, recommend and fruits lists to open the detail screen
     * for one goods id.
     */
    private void openGoodsDecActivity(String goodsId){
        try {
            Intent intent = new Intent(getActivity(), GoodsDecActivity.class);
            intent.putExtra("oepn_goods_dec_id", goodsId);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("InflateParams")
    private void setUxtjPriceList() {
        try {
            // Vertical scrolling is off, as in the other stacked lists, so the outer scroll view
            // scrolls the page.
            LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvUxtj.setLayoutManager(manager);
            uxtjRvAdapter = new UxtjRvAdapter(R.layout.uxtj_rv_item, mUxtjLists);
            rvUxtj.setAdapter(uxtjRvAdapter);
            uxtjRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    openGoodsDecActivity(uxtjRvAdapter.getData().get(position).getGoodsId());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setHotSalesRvAdapter() {
        try {
            // Two columns, with vertical scrolling off for the same reason as the other lists.
            GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvHotSales.setLayoutManager(gridManager);
            hotSalesRvAdapter = new GoodInfoRvAdapter(false, false, R.layout.rv_item_hot_sales, mHotSalesLists);
            rvHotSales.setAdapter(hotSalesRvAdapter);
            hotSalesRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    openGoodsDecActivity(hotSalesRvAdapter.getData().get(position).getGoodsId());
                }
            });
            // Only the add-to-cart icon is handled. The item comes from mHotSalesLists by
            // position, while whole-item clicks read adapter.getData().
            hotSalesRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_add_to_shopping_car:
                            addShoppingCar(view, mHotSalesLists.get(position));
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRecommendRvAdapter() {
        try {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvRecommend.setLayoutManager(manager);
            recommendRvAdapter = new GoodInfoRvAdapter(true, false, R.layout.rv_item_good_type_list, mRecommendLists);
            rvRecommend.setAdapter(recommendRvAdapter);
            recommendRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    openGoodsDecActivity(recommendRvAdapter.getData().get(position).getGoodsId());
                }
            });
            // Handles the add-to-cart icon in recommended items by looking up mRecommendLists by
            // position.
            recommendRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_add_to_shopping_car:
                            addShoppingCar(view, mRecommendLists.get(position));
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFruitsRvAdapter() {
        try {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvFruits.setLayoutManager(manager);
            fruitsRvAdapter = new GoodInfoRvAdapter(true, false, R.layout.rv_item_good_type_list, mFruitsLists);
            rvFruits.setAdapter(fruitsRvAdapter);
            fruitsRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    openGoodsDecActivity(fruitsRvAdapter.getData().get(position).getGoodsId());
                }
            });
            // Same as the other add-to-cart handlers, with an extra guard around the cart call.
            fruitsRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_add_to_shopping_car:
                            try {
                                addShoppingCar(view, mFruitsLists.get(position));
                            } catch (Exception e) {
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
     * The animation runs in its own try, so a failure in the animation still adds the goods
     * through CommonUtil.addGoodsToShoppingCar. The animation ends at
     * Constant.mShoppingCarEndLocation.
     */
    private void addShoppingCar(View view, AllGoodsInfoBean bean) {
        try {
            cartAnimation = new ShoppingCartAnim(getActivity(), bean.getGoodsPic());
            cartAnimation.startAnim(view, Constant.mShoppingCarEndLocation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonUtil.addGoodsToShoppingCar(getActivity(), bean);
    }


    @Override
    public void onLowMemory() {
        try {
            // Only the last animation is kept, so only its views are cleared. The inner catch
            // makes sure super.onLowMemory still runs.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Failures while unbinding or unregistering are caught so the view can still be torn down.
        try {
            unbinder.unbind();
            EventBus.getDefault().unregister(FirstPageFragment.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_seach_goods, R.id.iv_search, R.id.btn_float, R.id.rl_look_more, R.id.tv_drink, R.id.tv_water_product, R.id
            .tv_dry_food, R.id.tv_vegetables, R.id.tv_fruit, 2131230947, 2131231318})
    public void onViewClicked(View view) {
        // Each category label opens the type screen with its own index, from fruit as 0 to drink
        // as 4. "Look more" reuses index 0.
        switch (view.getId()) {
            case R.id.tv_fruit:
                CommonUtil.changeToTypeFragment(getActivity(), 1, 0);
                break;
            case R.id.tv_vegetables:
                CommonUtil.changeToTypeFragment(getActivity(), 1, 1);
                break;
            case R.id.tv_dry_food:
                CommonUtil.changeToTypeFragment(getActivity(), 1, 2);
                break;
            case R.id.tv_water_product:
                CommonUtil.changeToTypeFragment(getActivity(), 1, 3);
                break;
            case R.id.tv_drink:
                CommonUtil.changeToTypeFragment(getActivity(), 1, 4);
                break;
            case R.id.rl_look_more:
                CommonUtil.changeToTypeFragment(getActivity(), 1, 0);
                break;
            case R.id.btn_float:
                // Returns the page to the top.
                scrollView.scrollTo(0, 0);
                break;
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv_seach_goods:
                Intent intent = new Intent(getActivity(), LocationActivity.class);
                // Request code 8 is matched in onActivityResult.
                startActivityForResult(intent, 8);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        try {
            mFirstPage.getFirstPageData(getActivity());
            setLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 8 with result code 9 updates the label. The text comes from
        // Constant.USER_NOW_LOCATION, not from the returned intent.
        if (requestCode == 8 && resultCode == 9)
            try {
                tvSelectAddress.setText("配送至:" + Constant.USER_NOW_LOCATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A place chosen from the category tab (which starts LocationActivity without a result) shows here too.
        if (isVisibleToUser && tvSelectAddress != null && !Constant.USER_NOW_LOCATION.equals("")) {
            tvSelectAddress.setText("配送至:" + Constant.USER_NOW_LOCATION);
        }
    }

    // 倒计时
    long xinShiDownTime;
    /**
     * Created without a Looper, so it posts to the thread that built the fragment, which is the
     * one that may touch the time views.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {    // 每隔1s执行
        @Override
        public void run() {
            try {
                // One unit is taken off per tick. For example, a received value of 3 gives ticks
                // at 1 s, 2 s and 3 s with values 2, 1 and 0, and the third tick triggers the
                // reload.
                xinShiDownTime--;
                // The formatted time is split on the full-width colon and must give at least three
                // parts. Fewer parts throw, and the catch stops the countdown.
                String[] times = CommonUtil.formatLongToTimeStr(xinShiDownTime).split("：");
                for (int i = 0; i < times.length; i++) {
                    // Single-digit parts get a leading zero, so parts "1", "5" and "30" show as
                    // 01, 05 and 30.
                    if (times[0].length() == 1) {
                        tvTimeOne.setText("0" + times[0]);
                    } else {
                        tvTimeOne.setText("" + times[0]);
                    }
                    if (times[1].length() == 1) {
                        tvTimeTwo.setText("0" + times[1]);
                    } else {
                        tvTimeTwo.setText("" + times[1]);
                    }
                    if (times[2].length() == 1) {
                        tvTimeThree.setText("0" + times[2]);
                    } else {
                        tvTimeThree.setText("" + times[2]);
                    }
                }
                // While time remains the tick reposts itself. At zero it shows 00 and reloads, and
                // a type 1 reply sets a new time and starts the countdown again.
                if (xinShiDownTime > 0) {
                    handler.postDelayed(this, 1000);
                } else {
                    tvTimeOne.setText("00");
                    tvTimeTwo.setText("00");
                    tvTimeThree.setText("00");
                    mFirstPage.getFirstPageData(getActivity());//倒计时结束再次请求
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
