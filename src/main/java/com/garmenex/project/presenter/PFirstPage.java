/*
 * Turns the JSON body of the home-page response into a HashMap of banner lists, store id and name,
 * and five lists of AllGoodsInfoBean products. parseFirstPageData checks the top-level "code"
 * first, and only "0000" leads into the "data" object. That object is then walked section by
 * section in a fixed order: banners, shop, special-offer goods, timed-removal goods, fresh
 * specials, hot sales, recommendations and fruits. Some sections have their own try blocks, so a
 * bad section leaves its list empty and parsing goes on; the others throw to the outer catch.
 * Every key is put into the map whatever happens, so callers always find each one, possibly empty.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.base.BasePresenter;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VFirstPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PFirstPage extends BasePresenter<VFirstPage> {
    /**
     * Returns a map whose "resultCode" is 1 when every section reached the end, 0 when the server
     * code is not "0000", and 2 when an exception escapes to the outer catch. Callers read the
     * values back by these string keys, so a renamed key leaves the reader with null from get.
     */
    public HashMap parseFirstPageData(String body){
        HashMap hashMap=new HashMap();
        // Defaults are set before the try so the map built at the end is filled even when parsing
        // stops early. A failure halfway leaves earlier sections filled and later ones empty.
        int resultCode=0;
        List<String> bannerImages=new ArrayList<>();
        List<String> bannerLinks=new ArrayList<>();
        List<String> bannerTitles=new ArrayList<>();
        String storeId="";
        String storeName="";
        List<AllGoodsInfoBean> yxtjGoods=new ArrayList<>();
        String xinShiDownTime="";
        List<AllGoodsInfoBean> mFlashSaleLists=new ArrayList<>();
        List<AllGoodsInfoBean> mUxtjLists=new ArrayList<>();
        List<AllGoodsInfoBean> mHotSalesLists=new ArrayList<>();
        List<AllGoodsInfoBean> mRecommendLists=new ArrayList<>();
        List<AllGoodsInfoBean> mFruitsLists=new ArrayList<>();
        try {
            JSONObject obj=new JSONObject(body);
            String status=obj.optString("code");
            // The comparison is on the string form, so only the exact text "0000" counts as
            // success. optString returns "" for a missing "code", so status is never null here.
            if(status.equals("0000")){
                JSONObject dataObj=obj.optJSONObject("data");
                //banner图
                JSONArray bannerArray=dataObj.optJSONArray("banner");
                // optJSONArray returns null for a missing or non-array "banner", and length() then
                // throws a NullPointerException that ends in the outer catch with resultCode 2.
                // The three banner lists stay index-aligned because each element adds to all
                // three.
                for(int i=0;i<bannerArray.length();i++){
                    JSONObject bannerObj= (JSONObject) bannerArray.get(i);
                    bannerLinks.add(bannerObj.optString("link"));
                    bannerImages.add(bannerObj.optString("picture"));
                    bannerTitles.add(bannerObj.optString("title"));
                }
                //店铺
                JSONArray shopArray=dataObj.optJSONArray("shop");
                // Only the first shop is read. An empty array makes get(0) throw, which again ends
                // in the outer catch with the banner lists already filled.
                JSONObject shopObj= (JSONObject) shopArray.get(0);
                storeId=shopObj.optString("id");
                storeName=shopObj.optString("shopName");
                //特惠商品，出错时停止解析此部分
                try {
                    // This section has its own try, so a missing or malformed "tehuiproduct"
                    // leaves yxtjGoods empty or partly filled without stopping the sections that
                    // follow.
                    JSONArray yxtjArray=dataObj.optJSONArray("tehuiproduct");
                    for(int i=0;i<yxtjArray.length();i++){
                        JSONObject goodsObj= (JSONObject) yxtjArray.get(i);
                        JSONObject specListObj=new JSONObject();
                        String specListGoodsId = "";
                        String specListSpecSize = "";
                        String specListCouponsPrice = "";
                        // The first spec entry supplies the spec id, size and coupon price. When
                        // specList is missing or empty, the exception is printed, the three values
                        // stay "", and the item is still added.
                        try {
                            JSONArray specListArray = goodsObj.optJSONArray("specList");
                            specListObj = (JSONObject) specListArray.get(0);
                            specListGoodsId=specListObj.optString("id");
                            specListSpecSize=specListObj.optString("specSize");
                            specListCouponsPrice=specListObj.optString("couponsPrice");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        String id=goodsObj.optString("id");
                        // The "未知规格" label is passed to CommonUtil.judgeStringIfNull as the
                        // alternative to the spec size read above.
                        String specSize= CommonUtil.judgeStringIfNull(specListSpecSize,"未知规格");
                        String name=goodsObj.optString("name");
                        // Constant.ALL_IMG_PREFIX is prepended to the relative path, so an item
                        // with no "picture" still gets a value equal to the prefix alone.
                        String picture=Constant.ALL_IMG_PREFIX+goodsObj.optString("picture");
                        // The first spec's coupon price is passed first and the item's own
                        // "nowPrice" second to CommonUtil.judgeStringIfNull.
                        String nowPrice=CommonUtil.judgeStringIfNull(specListCouponsPrice,goodsObj.optString("nowPrice"));
                        String price=goodsObj.optString("price");
                        String introduce=goodsObj.optString("introduce");
                        yxtjGoods.add(new AllGoodsInfoBean(id,specListGoodsId,specSize,name,picture,nowPrice,price,introduce));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    //限时下架时间
                    xinShiDownTime=dataObj.optString("xinshitime");
                    boolean specificGoodDownStatus;
                    // Integer.valueOf throws NumberFormatException for "" or non-digits, and the
                    // silent catch then skips the whole flash-sale list. For example, "3600" makes
                    // the flag true, while "0" or "-5" makes it false.
                    int specificGoodDownTime= Integer.valueOf(xinShiDownTime);
                    if (specificGoodDownTime>0){
                        specificGoodDownStatus=true;
                    }else {
                        specificGoodDownStatus=false;
                    }
                    //限时下架商品
                    JSONArray flashSaleArray=dataObj.optJSONArray("xianshiproduct");
                    for (int i=0;i<flashSaleArray.length();i++){
                        JSONObject goodsObj= (JSONObject) flashSaleArray.get(i);
                        String id=goodsObj.optString("id");
                        String name=goodsObj.optString("name");
                        String picture=Constant.ALL_IMG_PREFIX+goodsObj.optString("picture");
                        String nowPrice=goodsObj.optString("activityPrice");
                        String price=goodsObj.optString("price");
                        // Every flash-sale item gets the same flag, taken from the section-wide
                        // time. "activityPrice" fills the bean's current-price slot.
                        mFlashSaleLists.add(new AllGoodsInfoBean(id,name,picture,nowPrice,price,specificGoodDownStatus));
                    }
                }catch (Exception e){
                    //限时数据异常时忽略，继续解析其余部分
                }
                //优鲜特价，出错时停止解析此部分
                try {
                    // This section has its own try, so a missing "uoxiantejia" only leaves
                    // mUxtjLists empty or partly filled.
                    JSONArray uxtjArray=dataObj.optJSONArray("uoxiantejia");
                    for(int i=0;i<uxtjArray.length();i++){
                        JSONObject goodsObj= (JSONObject) uxtjArray.get(i);
                        String specSize="";
                        // Only the spec size is taken from the first spec entry. A missing or
                        // empty specList leaves it "", which is then paired with the fallback
                        // label.
                        try {
                           JSONArray specListArray=goodsObj.optJSONArray("specList");
                           JSONObject specListObj=(JSONObject)specListArray.get(0);
                           specSize=specListObj.optString("specSize");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        String id=goodsObj.optString("id");
                        String specSize2= CommonUtil.judgeStringIfNull(specSize,"未知规格");
                        String name=goodsObj.optString("name");
                        String picture=Constant.ALL_IMG_PREFIX+CommonUtil.judgeStringIfNull(goodsObj.optString("picture"),"");
                        String nowPrice=CommonUtil.judgeStringIfNull(goodsObj.optString("nowPrice"),"");
                        String introduce=CommonUtil.judgeStringIfNull(goodsObj.optString("introduce"),"");
                        // Uses the six-argument constructor, with introduce and spec size in the
                        // last two places and no original price or spec id.
                        mUxtjLists.add(new AllGoodsInfoBean(id, name, picture, nowPrice, introduce,specSize2));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                //热卖
                JSONArray hotSaleArray=dataObj.optJSONArray("hotsale");
                for(int i=0;i<hotSaleArray.length();i++){
                    JSONObject goodsObj= (JSONObject) hotSaleArray.get(i);
                    String tempGoodSpecListId="";
                    String tempGoodSpecListSpecSize="";
                    // Same first-spec lookup as in the special-offer loop; the spec id goes into
                    // the second constructor argument.
                    try {
                        JSONArray tempGoodSpecListArray=goodsObj.optJSONArray("specList");
                        JSONObject tempGoodSpecListObj=(JSONObject)tempGoodSpecListArray.get(0);
                        tempGoodSpecListId=tempGoodSpecListObj.optString("id");
                        tempGoodSpecListSpecSize=tempGoodSpecListObj.optString("specSize");
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    String id=goodsObj.optString("id");
                    String specSize= CommonUtil.judgeStringIfNull(tempGoodSpecListSpecSize,"未知规格");
                    String name=goodsObj.optString("name");
                    String picture=Constant.ALL_IMG_PREFIX+goodsObj.optString("picture");
                    String nowPrice=CommonUtil.judgeStringIfNull(goodsObj.optString("nowPrice"),"");
                    String price=CommonUtil.judgeStringIfNull(goodsObj.optString("price"),"");
                    String introduce=goodsObj.optString("introduce");
                    mHotSalesLists.add(new AllGoodsInfoBean(id,tempGoodSpecListId,specSize,name,picture,nowPrice,price,introduce));
                }
                //推荐商品
                JSONArray recommendArray=dataObj.optJSONArray("specialrecommend");
                // Same per-item shape as the hot-sale loop; only the source key "specialrecommend"
                // and the target list differ.
                for (int i=0;i<recommendArray.length();i++){
                    JSONObject goodsObj= (JSONObject) recommendArray.get(i);
                    String tempGoodSpecListId="";
                    String tempGoodSpecListSpecSize="";
                    try {
                        JSONArray tempGoodSpecListArray=goodsObj.optJSONArray("specList");
                        JSONObject tempGoodSpecListObj=(JSONObject)tempGoodSpecListArray.get(0);
                        tempGoodSpecListId=tempGoodSpecListObj.optString("id");
                        tempGoodSpecListSpecSize=tempGoodSpecListObj.optString("specSize");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    String id=goodsObj.optString("id");
                    String specSize= CommonUtil.judgeStringIfNull(tempGoodSpecListSpecSize,"未知规格");
                    String name=goodsObj.optString("name");
                    String picture=Constant.ALL_IMG_PREFIX+goodsObj.optString("picture");
                    String nowPrice=CommonUtil.judgeStringIfNull(goodsObj.optString("nowPrice"),"");
                    String price=CommonUtil.judgeStringIfNull(goodsObj.optString("price"),"");
                    String introduce=goodsObj.optString("introduce");
                    mRecommendLists.add(new AllGoodsInfoBean(id,tempGoodSpecListId,specSize,name,picture,nowPrice,price,introduce));
                }
                //水果
                JSONArray fruitsArray=dataObj.optJSONArray("freshfruits");
                // Differs from the hot-sale loop only in passing "price" straight through rather
                // than through CommonUtil.judgeStringIfNull.
                for (int i=0;i<fruitsArray.length();i++){
                    JSONObject goodsObj=(JSONObject)fruitsArray.get(i);
                    String tempGoodSpecListId="";
                    String tempGoodSpecListSpecSize="";
                    try {
                        JSONArray tempGoodSpecListArray = goodsObj.optJSONArray("specList");
                        JSONObject tempGoodSpecListObj = (JSONObject) tempGoodSpecListArray.get(0);
                        tempGoodSpecListId = tempGoodSpecListObj.optString("id");
                        tempGoodSpecListSpecSize = tempGoodSpecListObj.optString("specSize");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    String id=goodsObj.optString("id");
                    String specSize= CommonUtil.judgeStringIfNull(tempGoodSpecListSpecSize,"未知规格");
                    String name=goodsObj.optString("name");
                    String picture=Constant.ALL_IMG_PREFIX+goodsObj.optString("picture");
                    String nowPrice=CommonUtil.judgeStringIfNull(goodsObj.optString("nowPrice"),"");
                    String price=goodsObj.optString("price");
                    String introduce=goodsObj.optString("introduce");
                    mFruitsLists.add(new AllGoodsInfoBean(id,tempGoodSpecListId,specSize,name,picture,nowPrice,price,introduce));
                }
                // Set only after all three untried sections finish, so 1 means they all parsed,
                // even if a tolerant section came out empty.
                resultCode=1;
            }else {
                // A non-"0000" code leaves resultCode 0 and every list empty.
                ToastUtils.show("请求失败code=="+obj.optString("code"));
            }
        }catch (Exception e){
            e.printStackTrace();
            // resultCode 2 is returned along with whatever was collected before the failure, so a
            // reader that ignores resultCode may show partial data.
            resultCode=2;
            ToastUtils.show("解析异常"+e.getMessage());
        }
        hashMap.put("resultCode",resultCode);
        hashMap.put("bannerImages",bannerImages);
        hashMap.put("bannerLinks",bannerLinks);
        hashMap.put("bannerTitles",bannerTitles);
        hashMap.put("storeId",storeId);
        hashMap.put("storeName",storeName);
        hashMap.put("yxtjGoods",yxtjGoods);
        hashMap.put("xinShiDownTime",xinShiDownTime);
        hashMap.put("mFlashSaleLists",mFlashSaleLists);
        hashMap.put("mUxtjLists",mUxtjLists);
        hashMap.put("mHotSalesLists",mHotSalesLists);
        hashMap.put("mRecommendLists",mRecommendLists);
        hashMap.put("mFruitsLists",mFruitsLists);
        return hashMap;
    }
}
