/*
 * Shows a two-pane category browser: a list of category titles, a list of goods for the selected
 * title, pull-to-refresh and a delivery-address line. initView binds the views, registers a
 * broadcast receiver and asks MType for the titles. MType answers through the VTpye callbacks:
 * setTypeTitle builds the title list and requests goods for mSelectPos, and setTypeInsideContent
 * builds the goods list. mSelectPos is shared by title taps, the broadcast receiver and the next
 * title load, so a refresh re-selects the last chosen title. onDestroyView releases the bindings
 * and the receiver that initView set up.
 */
package com.garmenex.project.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.R;
import com.garmenex.project.activity.GoodsDecActivity;
import com.garmenex.project.activity.LocationActivity;
import com.garmenex.project.activity.SearchActivity;
import com.garmenex.project.adapter.TypeContentListRvAdapter;
import com.garmenex.project.adapter.TypeNameRvAdapter;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.base.BaseFragment;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.bean.TypeListTitleBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.helper.ShoppingCartAnim;
import com.garmenex.project.model.MType;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VTpye;

import java.util.ArrayList;
import java.util.List;

public class TypeFragment extends BaseFragment implements VTpye, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_type_name)
    RecyclerView rvTypeName;
    @BindView(R.id.tv_input_address)
    TextView tvInputAddress;
    @BindView(R.id.rv_type_list)
    RecyclerView rvTypeList;

    /**
     * Created in initView; every data request and refresh goes through it, and results come back
     * through the VTpye methods.
     */
    private MType mType;
    private TypeNameRvAdapter typeNameRvAdapter;
    /**
     * Replaced on each successful title load; positions given to setDefaultShopPos and mSelectPos
     * index into this list.
     */
    private List<TypeListTitleBean> mTypeTitleLists;

    /**
     * Starts empty and is replaced by each successful content load; the add-to-cart handler reads
     * it by adapter position.
     */
    private List<AllGoodsInfoBean> mTypeGoodsContentLists = new ArrayList<>();

    Unbinder unbinder;
    private TypeContentListRvAdapter typeContentListRvAdapter;
    /**
     * The most recent cart animation, kept only so that onLowMemory can clear its root's views.
     */
    private ShoppingCartAnim cartAnimation;

    /**
     * Index of the selected title, starting at 0, so the first load shows the first title's goods.
     */
    private int mSelectPos = 0;

    private ChangeTypeDefaultPosBroadcaseRecevier changeTypeDefaultPosBroadcaseRecevier;

    @Override
    public int getContentViewId() {

        return R.layout.fragment_type;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        changeTypeDefaultPosBroadcaseRecevier = new ChangeTypeDefaultPosBroadcaseRecevier();
        // Registered on the host activity with this action string, so a sender must broadcast the
        // same action, and onDestroyView must unregister it from the same activity.
        getActivity().registerReceiver(changeTypeDefaultPosBroadcaseRecevier, new IntentFilter("changer_type_default_pos"));

        // A failure while creating the model or starting the request is only printed, and the
        // lists stay empty.
        try {
            mType = new MType(this);
            mType.getTypeTitleData(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.c009a4e);
        // Pull-to-refresh calls onRefresh, and the spinner is stopped later in setTypeTitle.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the address text each time the fragment becomes visible to the user, for
        // example when its tab is selected.
        if (isVisibleToUser) {
            try {
                setLocation();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void setLocation(){
        // A location that is already stored is shown directly after the prefix; when it is empty,
        // CommonUtil asks for permission and location, with a throwaway TextView as its last
        // argument.
        if (!Constant.USER_NOW_LOCATION.equals("")) {
            tvInputAddress.setText("配送至:" + Constant.USER_NOW_LOCATION);
        } else {
            CommonUtil.getLocationPermissions(getActivity(), "配送至:", tvInputAddress, new TextView(getActivity()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Only the location-permission request is handled here, and other request codes pass
            // through untouched.
            if (requestCode == Constant.GET_USER_LOACTION_PERMISSIONS) {
                // If grantResults is empty, as when the request is interrupted, this index throws
                // and the catch below only prints it.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CommonUtil.getLocation(getActivity(), "配送至:", tvInputAddress, new TextView(getActivity()));
                } else {
                    ToastUtils.show("缺少定位权限，无法使用此功能，请打开设置-应用管理-权限前去开启");

                    // When the permission is denied, a toast explains why, and the app's settings
                    // page is opened so the user can grant it there.
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // From API 9 the standard app-details action takes a package: URI; the other
                    // branch targets the settings app's details screen with the package name as an
                    // extra.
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
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTypeTitle(int code ,List<TypeListTitleBean> mTypeTitleLists) {
        // Any code other than 1 only ends a pending refresh, with a failure toast.
        if(code != 1){
            stopRefresh("刷新失败");
        }else {
            this.mTypeTitleLists = new ArrayList<>();
            this.mTypeTitleLists = mTypeTitleLists;
            setTypeTitleRvAdapter();

            //默认获取子页面内容
            mType.getTypeInsideContent(getActivity(),this.mTypeTitleLists.get(mSelectPos).getTypeTitleId());
            // stopRefresh toasts only while the spinner is showing, so the first load from
            // initView is silent.
            stopRefresh("刷新成功");
        }

    }

    /**
     * Builds a new layout manager and adapter on every title load, and restores the highlight from
     * mSelectPos.
     */
    private void setTypeTitleRvAdapter() {
        try {
            //类型名字
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(RecyclerView.VERTICAL);
            rvTypeName.setLayoutManager(manager);

            rvTypeName.setItemAnimator(new DefaultItemAnimator());

            typeNameRvAdapter = new TypeNameRvAdapter(R.layout.rv_item_type_name, mTypeTitleLists);

            typeNameRvAdapter.setSelectPos(mSelectPos);
            rvTypeName.setAdapter(typeNameRvAdapter);
            typeNameRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view,final int position) {
                    // The loading dialog is dismissed when the content result arrives, either in
                    // setTypeContentRvAdapter or in the failure branch of setTypeInsideContent.
                    TotalLoadingDialog.showDialog(getActivity(), true);

                    setDefaultShopPos(position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is public so the broadcast receiver can call it. It moves the highlight at once, then
     * requests that title's goods and keeps the position for the next title load; an out-of-range
     * position is caught and nothing loads.
     */
    public void setDefaultShopPos(int position){
        try {
            typeNameRvAdapter.setSelectPos(position);
            typeNameRvAdapter.notifyDataSetChanged();

            mType.getTypeInsideContent(getActivity(), mTypeTitleLists.get(position).getTypeTitleId());
            // Set only after the request call returns, so if it throws, the highlight has already
            // moved but mSelectPos keeps the old index.
            mSelectPos = position;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilt on each successful content load, and the loading dialog is dismissed at the end
     * whether or not the setup threw.
     */
    private void setTypeContentRvAdapter() {
        try {
            //内容列表
            LinearLayoutManager typeContentManager = new LinearLayoutManager(getActivity());
            typeContentManager.setOrientation(RecyclerView.VERTICAL);
            rvTypeList.setLayoutManager(typeContentManager);

            typeContentListRvAdapter = new TypeContentListRvAdapter(R.layout.rv_item_type_content, mTypeGoodsContentLists);

            rvTypeList.setAdapter(typeContentListRvAdapter);
            typeContentListRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), GoodsDecActivity.class);
                    // The goods id is read from the adapter's data at the tapped position and
                    // passed under this exact key, which GoodsDecActivity must read with the same
                    // spelling.
                    intent.putExtra("oepn_goods_dec_id",typeContentListRvAdapter.getData().get(position).getGoodsId());
                    startActivity(intent);
                }
            });
            typeContentListRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the add-to-cart icon is handled, and its goods item is taken from the
                    // same list the adapter was built with.
                    switch (view.getId()){
                        case R.id.iv_add_to_shopping_car:
                            addShoppingCar(view,mTypeGoodsContentLists.get(position));
                            break;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        TotalLoadingDialog.dissmissDialog();

    }

    /**
     * The fly-to-cart animation is best effort: if it fails, the error is printed and the goods
     * are still added through CommonUtil.
     */
    private void addShoppingCar(View view,AllGoodsInfoBean bean) {
        try {
            cartAnimation = new ShoppingCartAnim(getActivity(), bean.getGoodsPic());
            // Constant.mShoppingCarEndLocation supplies the point the animation ends at.
            cartAnimation.startAnim(view, Constant.mShoppingCarEndLocation);
        } catch (Exception e) {
            e.printStackTrace();
        }

        CommonUtil.addGoodsToShoppingCar(getActivity(),bean);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder clears the bound fields and click listeners, and the unregister call sits
        // in a try because unregisterReceiver throws when the receiver is not registered.
        unbinder.unbind();
        try {
            getActivity().unregisterReceiver(changeTypeDefaultPosBroadcaseRecevier);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setTypeInsideContent(int code,List<AllGoodsInfoBean> mTypeGoodsContentLists) {
        // On failure only the loading dialog is closed, and the goods list shown before stays in
        // place.
        if(code != 1){
            TotalLoadingDialog.dissmissDialog();
        }else {
            this.mTypeGoodsContentLists = new ArrayList<>();
            this.mTypeGoodsContentLists = mTypeGoodsContentLists;
            setTypeContentRvAdapter();
        }
    }

    //内存不足
    @Override
    public void onLowMemory() {
        try {
            if (cartAnimation != null) {
                try {
                    // Removing the animation root's children releases the views it added, and
                    // super.onLowMemory still runs after.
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

    @Override
    public void onRefresh() {
        try {
            // Reloading titles also reloads goods for mSelectPos through setTypeTitle, which stops
            // the spinner.
            mType.getTypeTitleData(getActivity());
            setLocation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void stopRefresh(String showText){
        try {
            // The null check covers calls that arrive after the views were unbound, and the toast
            // appears only when a pull-to-refresh is in progress.
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.show(showText);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //刷新选中子Item
    public class ChangeTypeDefaultPosBroadcaseRecevier extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The inner class reaches the enclosing fragment's setDefaultShopPos, and an
                // intent without the extra selects position 0.
                setDefaultShopPos(intent.getIntExtra(Constant.TYPE_LIST_SHOW_DEFAULT_POS,0));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    @OnClick({R.id.tv_input_address, R.id.iv_search})
    public void onViewClicked(View view) {
        // The address text opens LocationActivity and the search icon opens SearchActivity.
        switch (view.getId()) {
            case R.id.tv_input_address:
                startActivity(new Intent(getActivity(), LocationActivity.class));
                break;
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));

                break;
        }
    }
}
