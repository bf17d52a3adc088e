/*
 * Hosts the main screen with four tabs and runs a version check at start-up. onCreate binds the
 * views and registers two broadcast receivers. It then makes sure a user id is stored, builds the
 * tab fragments and asks the server for the current version. A version mismatch leads through a
 * storage permission to a download dialog. Tab badges live on bottomBar and change on tab
 * selection, on the cart broadcast and on the tab-switch broadcast. appVersionsNum is written by
 * the version callback and read again when the download dialog reports back.
 */
package com.garmenex.project.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.garmenex.project.R;
import com.garmenex.project.adapter.ViewPagerAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.config.Constant;
import com.garmenex.project.fragment.FirstPageFragment;
import com.garmenex.project.fragment.MeFragment;
import com.garmenex.project.fragment.ShoppingCarFragment;
import com.garmenex.project.fragment.TypeFragment;
import com.garmenex.project.helper.versionUpdata.DownloadFramment;
import com.garmenex.project.model.MVersitionUpdata;
import com.garmenex.project.myview.NoSlideViewPager;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.vp_container)
    NoSlideViewPager vp_container;
    @BindView(R.id.rb_tab_item_commodity)
    BottomBarItem bottomBarShoppingCar;
    @BindView(R.id.bottomBar)
    BottomBarLayout bottomBar;

    /**
     * Pages in tab order: 0 FirstPageFragment, 1 TypeFragment, 2 ShoppingCarFragment, 3
     * MeFragment. Badges and the tab-switch broadcast use these same indexes, so the order must
     * match the bottom bar items.
     */
    private List<Fragment> fragments=new ArrayList<>();

    private ViewPagerAdapter viewPagerAdapter;

    private TypeFragment typeFragment;
    private FirstPageFragment firstPageFragment;
    private ShoppingCarFragment shoppingCarFragment;
    private MeFragment meFragment;

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint.
     */
    private long exitTime = 0;
    private ChangeShoppingCarGoodNumRecevier changeShoppingCarGoodNumRecevier;
    private ChangeOneFragmentBroadcastRecevier changeOneFragmentBroadcastRecevier;

    /**
     * Version string from the server, kept so the download dialog's listener can save it later.
     */
    String appVersionsNum="";

    private DownloadFramment downloadFramment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registers this activity with BaseApplication, whose exit() is what a second quick back
        // press calls.
        BaseApplication.getInstance().addActivity(this);

        changeShoppingCarGoodNumRecevier=new ChangeShoppingCarGoodNumRecevier();
        // Both receivers are registered here and unregistered in onDestroy. Dropping either half
        // would leave a receiver bound to a destroyed activity.
        registerReceiver(changeShoppingCarGoodNumRecevier,new IntentFilter(Constant.CHANGE_USER_SHOPPING_CAR_GOOD_NUM));

        //接收改变fragment
        changeOneFragmentBroadcastRecevier=new ChangeOneFragmentBroadcastRecevier();
        registerReceiver(changeOneFragmentBroadcastRecevier, new IntentFilter(Constant.CHANGE_TO_TYPE_FRAGMENT));

        // This also builds the tabs through initView, so the fragments exist before any permission
        // result is forwarded to them.
        setUserDefaultId();

        getIfHaveNewVersion();
    }

    //----------------------------------------市场下载版本更新-------------------------------------------------------

    /**
     * 是否有新版本
     */
    private void getIfHaveNewVersion(){
        MVersitionUpdata.getIfHaveNewVersition(this, new MVersitionUpdata.RequestDataI() {
            @Override
            @SuppressLint("CheckResult")
            public void requestResult(int result, JSONObject jsonObject) {
                // Only result 1 is acted on; any other result leaves the screen as it is.
                if(result==1){
                    appVersionsNum=jsonObject.optString("appVersionsNum");
                    // Any difference between the installed version name and the server string
                    // starts an update, not only a higher number. A missing field gives an empty
                    // string from optString.
                    if(!CommonUtil.getAppVersionName(MainActivity.this).equals(appVersionsNum)){
                        try {
                            // mRxPermissions comes from BaseActivity. A grant opens the download
                            // dialog at once, and a refusal opens the retry prompt.
                            mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(granted->{
                                        if(granted){
                                            load();
                                        }else {
                                            requestPermission();
                                        }
                                    });
                        }catch (Exception e){
                            e.printStackTrace();
                            // If the request itself throws, the user is sent to the same
                            // CommonUtil fallback used after a refusal.
                            CommonUtil.goToSamsungappsMarket(getContext(),"com.garmenex.project");
                        }
                    }
                }
            }
        });
    }

    final void load() {
        downloadFramment = new DownloadFramment();
        downloadFramment.showDialog(MainActivity.this);
        // The value passed to the listener is not used; only appVersionsNum is saved, under the
        // Hawk key install_version_code.
        downloadFramment.setDialogdiamislistion((String value) -> {
            Hawk.put("install_version_code",appVersionsNum);
        });
    }


    /**
     * Request code that ties the system prompt from requestPermission to the first case in
     * onRequestPermissionsResult. It must differ from Constant.GET_USER_LOACTION_PERMISSIONS, or
     * the switch would not compile.
     */
    public static final int WRITE_EXTERNAL_STORAGE_CODE =1;
    final void requestPermission(){
        new AlertDialog.Builder(MainActivity.this).setMessage("你拒绝了该权限是否重新赋予？").setPositiveButton("好", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Agreeing re-asks through the system dialog, and the answer comes back under
                // WRITE_EXTERNAL_STORAGE_CODE.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_CODE);
            }
        }).setNegativeButton("我拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining shows a toast and then takes the same CommonUtil fallback as a failed
                // request.
                Toast.makeText(MainActivity.this, "您已经拒绝了权限", Toast.LENGTH_LONG).show();
                CommonUtil.goToSamsungappsMarket(getContext(),"com.garmenex.project");
            }
        }).create().show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Answers to requests made through a fragment (RxPermissions asks through one) go on to it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_CODE:
                // Exactly one permission was asked for, so success means one granted entry. An
                // empty array, as from a cancelled request, counts as refusal and shows the
                // warning.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    load();
                } else {
                    new AlertDialog.Builder(MainActivity.this)
                            .setMessage("缺少权限，不开启将无法正常工作！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Both buttons make the same call, so closing the warning
                                    // either way leads to the fallback.
                                    CommonUtil.goToSamsungappsMarket(getContext(),"com.garmenex.project");
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CommonUtil.goToSamsungappsMarket(getContext(),"com.garmenex.project");
                        }
                    }).create().show();
                }
                break;
            case Constant.GET_USER_LOACTION_PERMISSIONS:
                // CommonUtil asks through this activity for the home and category tabs; both show the place.
                firstPageFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                typeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }






    //----------------------------------------界面初始化设置 开始-------------------------------------------------------

    private void setUserDefaultId(){
        // Reads the stored user id with "" as the default. If it is empty, a random id from
        // CommonUtil is saved, so later launches keep that id.
        String id=CommonUtil.judgeStringIfNull(SpUtil.getInstance(this).getString(Constant.USER_ID,""),"");
        if(id.equals("")){
            SpUtil.getInstance(this).putString(Constant.USER_ID,CommonUtil.getUserRandomId());
        }
        initView();
    }

    private void initView(){
        firstPageFragment=new FirstPageFragment();
        typeFragment=new TypeFragment();
        shoppingCarFragment=new ShoppingCarFragment();
        try {
            meFragment=new MeFragment(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        fragments.add(firstPageFragment);
        fragments.add(typeFragment);
        fragments.add(shoppingCarFragment);
        fragments.add(meFragment);

        viewPagerAdapter=new ViewPagerAdapter(getSupportFragmentManager(),fragments);
        // Clears any page transformer so pages change without a custom animation.
        vp_container.setPageTransformer(false,null);
        vp_container.setAdapter(viewPagerAdapter);
        // Links tab taps to pager pages by index; smooth scrolling animates the change.
        bottomBar.setViewPager(vp_container);
        bottomBar.setSmoothScroll(true);
        setBottomItemRightShowRedPoint();
        addListener();
    }

    private void setBottomItemRightShowRedPoint(){
        bottomBar.setUnread(0,0);
        bottomBar.setUnread(1,0);
        // Only the cart tab at index 2 starts with a count, read from CommonUtil; the other tabs
        // start at 0.
        bottomBar.setUnread(2,CommonUtil.getShoppingCarGoodsNum(this));
        bottomBar.setUnread(3,0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        // Computes a point on the cart tab in window coordinates and publishes it through the
        // static Constant.mShoppingCarEndLocation. x is the item's horizontal centre and y is a
        // quarter of its height above its top edge. Example: left 540, width 180, top 1800 and
        // height 120 give (630, 1770). This runs on every focus gain or loss and replaces the
        // shared array each time.
        int locations[]=new int[2];
        bottomBarShoppingCar.getLocationInWindow(locations);
        locations[0]=locations[0]+bottomBarShoppingCar.getWidth()/2;
        locations[1]=locations[1]-bottomBarShoppingCar.getHeight()/4;
        Constant.mShoppingCarEndLocation= locations;
    }

    private void addListener(){
        bottomBar.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int oldPosition, int newPosition) {
                // Selecting a tab clears its badge. Positions 0 to 2 clear their own badge, and
                // any other position clears index 3.
                if(newPosition==0){
                    bottomBar.setUnread(0,0);
                }else if(newPosition==1){
                    bottomBar.setUnread(1,0);
                }else if(newPosition==2){
                    bottomBar.setUnread(2,0);
                }else {
                    bottomBar.setUnread(3,0);
                }
            }
        });
    }
    //----------------------------------------界面初始化设置 结束-------------------------------------------------------

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press more than 2000 ms after the last hint shows the hint and restarts the
        // window. A press within 2000 ms exits through BaseApplication. Example: with a hint at
        // 10000, a press at 11500 (1500 ms later) exits, while a press at 12500 (2500 ms later)
        // shows the hint again.
        if (KeyEvent.KEYCODE_BACK == keyCode&& event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                        .show();
                exitTime = System.currentTimeMillis();
            } else {
                BaseApplication.getInstance().exit();
            }
            // The back key is consumed in both branches, so the default handler never sees it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(changeShoppingCarGoodNumRecevier);
        unregisterReceiver(changeOneFragmentBroadcastRecevier);
    }

    private class ChangeShoppingCarGoodNumRecevier extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The count is read from the static Constant.mShoppingCarGoodNum, not from the
                // intent, so the sender must update that field before broadcasting.
                bottomBar.setUnread(2, Constant.mShoppingCarGoodNum);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    //与fragment之间进行传递跳转
    public class ChangeOneFragmentBroadcastRecevier extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing position extra falls back to 0, the first tab. The position must be a
            // valid tab index (0 to 3), since it is used for both the badge and the pager.
            int position=intent.getIntExtra(Constant.CONTROL_SHOW_FRAGMENT_POS,0);

            bottomBar.setUnread(position,0);
            vp_container.setCurrentItem(position);
            // Closes the shared loading dialog after switching pages.
            TotalLoadingDialog.dissmissDialog();
        }
    }
}
