/*
 * Drives the shopping cart screen: it checks cart contents with the server, prices selected goods,
 * confirms deletions and submits orders, reporting each outcome to a VShoppingCar view. Cart items
 * live in LitePal as AllGoodsInfoBean rows keyed by the stored user id. In memory they live in the
 * static list ShoppingCarFragment.mShoppingCarDatas, which both the refresh path and
 * getShoppingCarSelectGoodsList touch directly. Refresh and order submission encode goods the same
 * way, as a JSON array of id, stock and specId objects, and send it through the same commit-order
 * URL with the stored account; replies are branched on their code field.
 */
package com.garmenex.project.model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garmenex.project.R;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.fragment.ShoppingCarFragment;
import com.garmenex.project.myview.basedialog.BaseDialog;
import com.garmenex.project.presenter.PShoppingCar;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.LogUtils;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VShoppingCar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public class MShoppingCar {
    private VShoppingCar vShoppingCar;
    private PShoppingCar pShoppingCar;
    public MShoppingCar(VShoppingCar vShoppingCar){
        this.vShoppingCar = vShoppingCar;
        this.pShoppingCar = new PShoppingCar();
    }

    /**
     * Re-checks the given cart items with the server and reports the current goods to the view.
     * Result codes: -2 offline, -1 request failure, 1 for server code 0000 or 0001, 0 for any
     * other code, and 2 when reading the reply throws. The list parameter is only used to build
     * the request; the list sent back to the view is built from the reply.
     */
    public void refreshShoppingCarData(final Context mContext, final List<AllGoodsInfoBean> shoppingCarLists){
        if(CommonUtil.isConnected(mContext)){
            // An empty cart sends no request: only notifyAdapter runs, and refreshShoppingCarData
            // is not called on the view.
            if(shoppingCarLists.size() != 0){
                JSONArray mGoodsJsonArray = new JSONArray();
                // stock carries the quantity in the cart, taken from getGoodsNum. If a put throws,
                // that item is left out of the array and the loop continues with the next one.
                for (int i = 0; i < shoppingCarLists.size(); i++) {
                    JSONObject mGoodsJsonObject = new JSONObject();
                    try {
                        mGoodsJsonObject.put("id", shoppingCarLists.get(i).getGoodsId());
                        mGoodsJsonObject.put("stock", shoppingCarLists.get(i).getGoodsNum());
                        mGoodsJsonObject.put("specId", shoppingCarLists.get(i).getGoodsSpecificationsId());
                        mGoodsJsonArray.put(mGoodsJsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                OkHttpUtils.get().url(Urlconfig.getCommitOrderUrl(mGoodsJsonArray.toString(), SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT, ""))).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request reports -1 with an empty list and leaves the database
                        // and the in-memory cart unchanged.
                        vShoppingCar.refreshShoppingCarData(-1,new ArrayList<>());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject mJsonObject = new JSONObject(response);
                            List<AllGoodsInfoBean> refreshLists = new ArrayList<>();
                            if (mJsonObject.optString("code").equals("0000")) {
                                JSONObject jsonObjectData = mJsonObject.optJSONObject("data");
                                JSONArray jsonProducts = jsonObjectData.optJSONArray("products");
                                if(jsonProducts != null && jsonProducts.length() != 0){
                                    // Each returned product becomes a new bean stamped with the
                                    // current time and the stored USER_ID value. Its picture path
                                    // is prefixed by Constant.ALL_IMG_PREFIX and its stock is
                                    // taken from the reply.
                                    for (int i = 0; i < jsonProducts.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) jsonProducts.get(i);
                                        AllGoodsInfoBean bean = new AllGoodsInfoBean(true
                                                , System.currentTimeMillis()
                                                , SpUtil.getInstance(mContext).getString(Constant.USER_ID, "")
                                                , jsonObject.optString("id")
                                                , jsonObject.optString("specId")
                                                , jsonObject.optString("name")
                                                , Constant.ALL_IMG_PREFIX + jsonObject.optString("picture")
                                                , jsonObject.optString("nowPrice")
                                                , jsonObject.optString("price")
                                                , jsonObject.optString("spec")
                                                , jsonObject.optInt("stock"));
                                        refreshLists.add(bean);
                                    }
                                }else{
                                    // With code 0000 but no products, the user's rows are deleted,
                                    // the shared in-memory list is cleared and the still-empty
                                    // refreshLists is saved, which writes no rows. The adapter is
                                    // then refreshed, and the view still gets result 1 with an
                                    // empty list.
                                    ToastUtils.show("某商品已下架或库存不足，请重新选择");
                                    // 删除所有数据库数据
                                    LitePal.deleteAll(AllGoodsInfoBean.class, "userId = ?", SpUtil.getInstance(mContext).getString(Constant.USER_ID, ""));
                                    // 清空集合
                                    ShoppingCarFragment.mShoppingCarDatas.clear();
                                    // 重新装填数据到数据库
                                    LitePal.saveAll(refreshLists);
                                    vShoppingCar.notifyAdapter();
                                }
                                // Only the empty-products case rewrites storage; a non-empty
                                // product list is handed to the view without being saved here.
                                vShoppingCar.refreshShoppingCarData(1,refreshLists);
                            } else if (mJsonObject.optString("code").equals("0001")) {
                                JSONObject jsonObjectData = mJsonObject.optJSONObject("data");
                                JSONArray jsonProducts = jsonObjectData.optJSONArray("products");
                                if(jsonProducts == null || jsonProducts.length() == 0){
                                    ToastUtils.show("某商品已下架或库存不足，请重新选择");
                                    // 删除所有数据库数据
                                    LitePal.deleteAll(AllGoodsInfoBean.class, "userId = ?", SpUtil.getInstance(mContext).getString(Constant.USER_ID, ""));
                                    // 重新装填数据到数据库
                                    LitePal.saveAll(refreshLists);
                                    vShoppingCar.notifyAdapter();
                                }else{
                                    for (int i = 0; i < jsonProducts.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) jsonProducts.get(i);
                                        AllGoodsInfoBean bean = new AllGoodsInfoBean(true
                                                , System.currentTimeMillis()
                                                , SpUtil.getInstance(mContext).getString(Constant.USER_ID, "")
                                                , jsonObject.optString("id")
                                                , jsonObject.optString("specId")
                                                , jsonObject.optString("name")
                                                , Constant.ALL_IMG_PREFIX + jsonObject.optString("picture")
                                                , jsonObject.optString("nowPrice")
                                                , jsonObject.optString("price")
                                                , jsonObject.optString("spec")
                                                , jsonObject.optInt("stock"));
                                        refreshLists.add(bean);
                                    }
                                    ToastUtils.show("某商品已下架或库存不足");
                                }
                                vShoppingCar.refreshShoppingCarData(1,refreshLists);
                            } else {
                                // Any other code reports 0 with the still-empty list and touches
                                // neither storage nor the adapter.
                                vShoppingCar.refreshShoppingCarData(0,refreshLists);
                            }
                        }catch (Exception e){
                            // Any exception while reading the reply, such as a body that is not
                            // valid JSON or an array entry that is not an object, reports 2 to the
                            // view. It then empties the user's cart in both the database and the
                            // shared list before refreshing the adapter.
                            e.printStackTrace();
                            List<AllGoodsInfoBean> errorrefreshLists = new ArrayList<>();
                            vShoppingCar.refreshShoppingCarData(2,errorrefreshLists);
                            // 删除所有数据库数据
                            LitePal.deleteAll(AllGoodsInfoBean.class, "userId = ?", SpUtil.getInstance(mContext).getString(Constant.USER_ID, ""));
                            // 清空集合
                            ShoppingCarFragment.mShoppingCarDatas.clear();
                            // 重新装填数据到数据库
                            LitePal.saveAll(errorrefreshLists);
                            vShoppingCar.notifyAdapter();
                        }
                    }
                });
            }else{
                vShoppingCar.notifyAdapter();
            }
        }else{
            // Offline reports -2 with an empty list and a toast; stored cart data is not touched.
            vShoppingCar.refreshShoppingCarData(-2,new ArrayList<>());
            ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
        }
    }

    /**
     * Loads recommended goods and hands the map from PShoppingCar.parseRecommendGoodsData straight
     * to the view. A failed request or being offline only shows a toast; the view is not told.
     */
    public void getRecommendGoods(final Context mContext){
        if(CommonUtil.isConnected(mContext)){
            OkHttpUtils.get().url(Urlconfig.getRecommendGoods()).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.show("请求失败"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    HashMap<String, Object> map = pShoppingCar.parseRecommendGoodsData(response);
                    vShoppingCar.setRecommendGoodsList(map);
                }
            });
        }else{
            ToastUtils.show(mContext.getString(R.string.please_check_your_network_setting));
        }
    }

    /**
     * Returns the stored cart rows whose userId matches the saved USER_ID, most recently added
     * first by addGoodsTime. Being static, it needs no view or instance.
     */
    public static List<AllGoodsInfoBean> getDbAllShoppingCarData(Context mContext){
        return LitePal.where("userId = ?",SpUtil.getInstance(mContext).getString(Constant.USER_ID,"")).order("addGoodsTime desc").find(AllGoodsInfoBean.class);
    }

    /**
     * Sums nowPrice times quantity over the selected items and sends the formatted total to the
     * view. For example, a selected item at 19.90 with quantity 2 and another at 5.00 with
     * quantity 1 give 44.80 before CommonUtil.doubleToString formats it. Unselected items add
     * nothing, and with no selection the total is 0.
     */
    public void setShoppingCarAllSelectGoodsPrice(List<AllGoodsInfoBean> shoppingCarDatas){
        double totalPrice = 0.00;
        try {

            for (int i = 0; i < shoppingCarDatas.size(); i++) {
                if (shoppingCarDatas.get(i).isSelectShoppingCarGood()) {
                    totalPrice += Double.parseDouble(shoppingCarDatas.get(i).getGoodsNowPrice()) * shoppingCarDatas.get(i).getGoodsNum();
                }
            }
            vShoppingCar.setShoppingCarTotalPrice(CommonUtil.doubleToString(totalPrice));
        } catch (Exception e) {
            // If any selected price cannot be parsed as a double, the whole computation is
            // abandoned and the view keeps its previous total.
            e.printStackTrace();
        }
    }

    /**
     * demandCode picks the action: 1 clears the cart, 2 deletes the selected items, 3 deletes only
     * goods. Any other code keeps the layout's title, and OK then does nothing, not even
     * dismiss.
     */
    public void showDeleteShoppingCarGoodsDaialog(Context mContext,final int demandCode, final AllGoodsInfoBean goods){
        // The dialog is built and shown before its title and buttons are wired, so the listeners
        // below attach to a dialog that is already visible.
        final BaseDialog dialog = new BaseDialog.Builder(mContext, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_delete_shopping_car)
                .setWidth(275)
                .setHeight(130)
                .setCancelable(true)
                .show();
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        // Cases 1 to 3 replace the layout's title with a prompt matching the action.
        switch (demandCode){
            // 清空
            case 1:
                tv_title.setText("确认清空购物车么");
                break;
            // 删除所选
            case 2:
                tv_title.setText("确认删除所选商品么？");
                break;
            // 删除一个
            case 3:
                tv_title.setText("确认删除该商品么？");
                break;
        }
        dialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action dismisses the dialog before asking the view to delete; goods is only
                // read in case 3.
                switch (demandCode){
                    // 清空购物表的所有商品
                    case 1:
                        dialog.dismiss();
                        vShoppingCar.clearShoppingCar();
                        break;
                    // 删除购物车中被选中的商品
                    case 2:
                        dialog.dismiss();
                        vShoppingCar.deleteSomeGoodsFromShoppingCar();
                        break;
                    // 删除指定某个商品
                    case 3:
                        dialog.dismiss();
                        vShoppingCar.deleteShoppingCarOneGood(goods);
                        break;
                }
            }
        });
    }

    /**
     * Collects the selected items from the static ShoppingCarFragment.mShoppingCarDatas, not from
     * a passed-in list, and keeps their order. It returns an empty list when nothing is selected.
     */
    public List<AllGoodsInfoBean> getShoppingCarSelectGoodsList(){
        List<AllGoodsInfoBean> selectLists = new ArrayList<>();
        for(int i=0;i<ShoppingCarFragment.mShoppingCarDatas.size();i++){
            AllGoodsInfoBean allGoodsInfoBean = ShoppingCarFragment.mShoppingCarDatas.get(i);
            if(allGoodsInfoBean.isSelectShoppingCarGood()){
                selectLists.add(allGoodsInfoBean);
            }
        }
        return selectLists;
    }

    /**
     * Submits the given goods as an order request. The view gets 1 with the whole raw reply for
     * code 0000, 0 with the server's msg for other codes, 2 when the reply cannot be parsed, -1 on
     * request failure and -2 when offline.
     */
    public void commintOrder(final Context mContext, List<AllGoodsInfoBean> selectGoodsList){
        if(CommonUtil.isConnected(mContext)){
            JSONArray mGoodsJsonArray = new JSONArray();
            // Items are encoded as in refreshShoppingCarData. There is no empty check here, so an
            // empty selection still sends an empty array.
            for (int i = 0; i < selectGoodsList.size(); i++) {
                JSONObject mGoodsJsonObject = new JSONObject();
                try {
                    mGoodsJsonObject.put("id", selectGoodsList.get(i).getGoodsId());
                    mGoodsJsonObject.put("stock", selectGoodsList.get(i).getGoodsNum());
                    mGoodsJsonObject.put("specId", selectGoodsList.get(i).getGoodsSpecificationsId());
                    mGoodsJsonArray.put(mGoodsJsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LogUtils.d(mGoodsJsonArray.toString());
            OkHttpUtils.get().url(Urlconfig.getCommitOrderUrl(mGoodsJsonArray.toString(),SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT,""))).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    vShoppingCar.commintOrder(-1,"请求失败"+e.getMessage());
                    ToastUtils.show("请求失败"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    try{
                        JSONObject mJsonObject = new JSONObject(response);
                        if(mJsonObject.optString("code").equals("0000")){
                            vShoppingCar.commintOrder(1,response);
                        }else{
                            vShoppingCar.commintOrder(0,mJsonObject.optString("msg"));
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                        vShoppingCar.commintOrder(2,"解析异常"+e.getMessage());
                    }
                }
            });
        }else{
            vShoppingCar.commintOrder(-2,mContext.getString(R.string.please_check_your_network_setting));
            ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
        }
    }
}
