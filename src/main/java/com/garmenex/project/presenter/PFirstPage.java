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
     * Turns the home page response into a map whose keys are always present. resultCode is 0 when
     * code is not "0000" (all lists empty), 1 when every section parsed, and 2 when an exception
     * escaped; with 2, the sections parsed before the failure are still returned.
     */
    public HashMap parseFirstPageData(String body){
        HashMap hashMap=new HashMap();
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
            if(status.equals("0000")){
                JSONObject dataObj=obj.optJSONObject("data");
                //banner图
                JSONArray array0=dataObj.optJSONArray("banner");
                // Banner parsing has no try of its own, so a missing "banner" array (null from
                // optJSONArray) aborts the whole parse with resultCode 2. Each entry adds to all
                // three banner lists, which keeps them index-aligned.
                for(int i=0;i<array0.length();i++){
                    JSONObject bannerObj= (JSONObject) array0.get(i);
                    bannerLinks.add(bannerObj.optString("link"));
                    bannerImages.add(bannerObj.optString("picture"));
                    bannerTitles.add(bannerObj.optString("title"));
                }
                //店铺
                JSONArray array1=dataObj.optJSONArray("shop");
                // Only the first shop is read. An empty or missing "shop" array throws here and
                // ends parsing, leaving the later lists empty.
                JSONObject shopObj= (JSONObject) array1.get(0);
                storeId=shopObj.optString("id");
                storeName=shopObj.optString("shopName");
                //特惠商品，出错时停止解析此部分
                try {
                    JSONArray array2=dataObj.optJSONArray("tehuiproduct");
                    for(int i=0;i<array2.length();i++){
                        JSONObject array2TempObj= (JSONObject) array2.get(i);
                        JSONObject specListObj=new JSONObject();
                        String specListGoodsId = "";
                        String specListSpecSize = "";
                        String specListCouponsPrice = "";
                        // A product without a usable specList is still added, with an empty spec
                        // id and an empty size passed on to judgeStringIfNull.
                        try {
                            JSONArray specListArray = array2TempObj.optJSONArray("specList");
                            specListObj = (JSONObject) specListArray.get(0);
                            specListGoodsId=specListObj.optString("id");
                            specListSpecSize=specListObj.optString("specSize");
                            specListCouponsPrice=specListObj.optString("couponsPrice");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        String id=array2TempObj.optString("id");
                        String specSize= CommonUtil.judgeStringIfNull(specListSpecSize,"未知规格");
                        String name=array2TempObj.optString("name");
                        String picture=Constant.ALL_IMG_PREFIX+array2TempObj.optString("picture");
                        // The first spec's couponsPrice is passed first, with the product's own
                        // nowPrice as the fallback.
                        String nowPrice=CommonUtil.judgeStringIfNull(specListCouponsPrice,array2TempObj.optString("nowPrice"));
                        String price=array2TempObj.optString("price");
                        String introduce=array2TempObj.optString("introduce");
                        yxtjGoods.add(new AllGoodsInfoBean(id,specListGoodsId,specSize,name,picture,nowPrice,price,introduce));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    //限时下架时间
                    xinShiDownTime=dataObj.optString("xinshitime");
                    boolean specificGoodDownStatus;
                    // A non-numeric or empty "xinshitime" throws here. The catch below then leaves
                    // the flash-sale list empty, while xinShiDownTime keeps the raw string. Every
                    // flash-sale item gets the same flag, which is true only when the time is
                    // above 0, e.g. "3600" gives true and "0" gives false.
                    int specificGoodDownTime= Integer.valueOf(xinShiDownTime);
                    if (specificGoodDownTime>0){
                        specificGoodDownStatus=true;
                    }else {
                        specificGoodDownStatus=false;
                    }
                    //限时下架商品
                    JSONArray array3=dataObj.optJSONArray("xianshiproduct");
                    for (int i=0;i<array3.length();i++){
                        JSONObject array3TempObj= (JSONObject) array3.get(i);
                        String id=array3TempObj.optString("id");
                        String name=array3TempObj.optString("name");
                        String picture=Constant.ALL_IMG_PREFIX+array3TempObj.optString("picture");
                        String nowPrice=array3TempObj.optString("activityPrice");
                        String price=array3TempObj.optString("price");
                        mFlashSaleLists.add(new AllGoodsInfoBean(id,name,picture,nowPrice,price,specificGoodDownStatus));
                    }
                }catch (Exception e){
                    //限时数据异常时忽略，继续解析其余部分
                }
                //优鲜特价，出错时停止解析此部分
                try {
                    // This constructor takes introduce and spec size but no original price, unlike
                    // the other sections.
                    JSONArray array4=dataObj.optJSONArray("uoxiantejia");
                    for(int i=0;i<array4.length();i++){
                        JSONObject array4TempObj= (JSONObject) array4.get(i);
                        String specSize="";
                        try {
                           JSONArray specListArray=array4TempObj.optJSONArray("specList");
                           JSONObject specListObj=(JSONObject)specListArray.get(0);
                           specSize=specListObj.optString("specSize");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        String id=array4TempObj.optString("id");
                        String specSize2= CommonUtil.judgeStringIfNull(specSize,"未知规格");
                        String name=array4TempObj.optString("name");
                        String picture=Constant.ALL_IMG_PREFIX+CommonUtil.judgeStringIfNull(array4TempObj.optString("picture"),"");
                        String nowPrice=CommonUtil.judgeStringIfNull(array4TempObj.optString("nowPrice"),"");
                        String introduce=CommonUtil.judgeStringIfNull(array4TempObj.optString("introduce"),"");
                        mUxtjLists.add(new AllGoodsInfoBean(id, name, picture, nowPrice, introduce,specSize2));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                //热卖
                JSONArray array5=dataObj.optJSONArray("hotsale");
                for(int i=0;i<array5.length();i++){
                    JSONObject array5TempObj= (JSONObject) array5.get(i);
                    String tempGoodSpecListId="";
                    String tempGoodSpecListSpecSize="";
                    try {
                        JSONArray tempGoodSpecListArray=array5TempObj.optJSONArray("specList");
                        JSONObject tempGoodSpecListObj=(JSONObject)tempGoodSpecListArray.get(0);
                        tempGoodSpecListId=tempGoodSpecListObj.optString("id");
                        tempGoodSpecListSpecSize=tempGoodSpecListObj.optString("specSize");
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    String id=array5TempObj.optString("id");
                    String specSize= CommonUtil.judgeStringIfNull(tempGoodSpecListSpecSize,"未知规格");
                    String name=array5TempObj.optString("name");
                    String picture=Constant.ALL_IMG_PREFIX+array5TempObj.optString("picture");
                    String nowPrice=CommonUtil.judgeStringIfNull(array5TempObj.optString("nowPrice"),"");
                    String price=CommonUtil.judgeStringIfNull(array5TempObj.optString("price"),"");
                    String introduce=array5TempObj.optString("introduce");
                    mHotSalesLists.add(new AllGoodsInfoBean(id,tempGoodSpecListId,specSize,name,picture,nowPrice,price,introduce));
                }
                //推荐商品
                JSONArray array6=dataObj.optJSONArray("specialrecommend");
                for (int i=0;i<array6.length();i++){
                    JSONObject array6TempObj= (JSONObject) array6.get(i);
                    String tempGoodSpecListId="";
                    String tempGoodSpecListSpecSize="";
                    try {
                        JSONArray tempGoodSpecListArray=array6TempObj.optJSONArray("specList");
                        JSONObject tempGoodSpecListObj=(JSONObject)tempGoodSpecListArray.get(0);
                        tempGoodSpecListId=tempGoodSpecListObj.optString("id");
                        tempGoodSpecListSpecSize=tempGoodSpecListObj.optString("specSize");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    String id=array6TempObj.optString("id");
                    String specSize= CommonUtil.judgeStringIfNull(tempGoodSpecListSpecSize,"未知规格");
                    String name=array6TempObj.optString("name");
                    String picture=Constant.ALL_IMG_PREFIX+array6TempObj.optString("picture");
                    String nowPrice=CommonUtil.judgeStringIfNull(array6TempObj.optString("nowPrice"),"");
                    String price=CommonUtil.judgeStringIfNull(array6TempObj.optString("price"),"");
                    String introduce=array6TempObj.optString("introduce");
                    mRecommendLists.add(new AllGoodsInfoBean(id,tempGoodSpecListId,specSize,name,picture,nowPrice,price,introduce));
                }
                //水果
                JSONArray array7=dataObj.optJSONArray("freshfruits");
                for (int i=0;i<array7.length();i++){
                    JSONObject array7TempObj=(JSONObject)array7.get(i);
                    String array7TempObjSpecListId="";
                    String array7TempObjSpecListSpecSize="";
                    try {
                        JSONArray array7TempObjSpecListArray = array7TempObj.optJSONArray("specList");
                        JSONObject array7TempObjSpecListObj = (JSONObject) array7TempObjSpecListArray.get(0);
                        array7TempObjSpecListId = array7TempObjSpecListObj.optString("id");
                        array7TempObjSpecListSpecSize = array7TempObjSpecListObj.optString("specSize");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    String id=array7TempObj.optString("id");
                    String specSize= CommonUtil.judgeStringIfNull(array7TempObjSpecListSpecSize,"未知规格");
                    String name=array7TempObj.optString("name");
                    String picture=Constant.ALL_IMG_PREFIX+array7TempObj.optString("picture");
                    String nowPrice=CommonUtil.judgeStringIfNull(array7TempObj.optString("nowPrice"),"");
                    String price=array7TempObj.optString("price");
                    String introduce=array7TempObj.optString("introduce");
                    mFruitsLists.add(new AllGoodsInfoBean(id,array7TempObjSpecListId,specSize,name,picture,nowPrice,price,introduce));
                }
                // Reached only when no unguarded section threw.
                resultCode=1;
            }else {
                ToastUtils.show("请求失败code=="+obj.optString("code"));
            }
        }catch (Exception e){
            e.printStackTrace();
            resultCode=2;
            // The exception message is shown to the user as well as logged.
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
