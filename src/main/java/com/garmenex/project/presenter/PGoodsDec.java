/*
 * Turns a product-detail reply into a HashMap of banner image URLs, text fields, a current price,
 * a spec list and detail images. A second method reads a separate reply that says whether the user
 * has any orders. Both methods check "code" for "0000" before reading "data". The detail parser
 * sets defaults first, so every key is present in the returned map.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.base.BasePresenter;
import com.garmenex.project.bean.GoodsSpecificationsRvBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.view.VGoodsDec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PGoodsDec extends BasePresenter<VGoodsDec> {
    /**
     * "resultCode" is 1 after a full parse and 0 when the code is not "0000", with no toast here.
     * It is 2 when an exception escapes, for example when "data" is missing and dataObj is null.
     */
    public HashMap parseGoodsDecData(String body){
        HashMap hashMap=new HashMap();
        int resultCode=0;
        List<String> bannerImgs=new ArrayList<>();
        String is618Activity="";
        String name="";
        String introduce="";
        String price="";
        String nowPrice="";
        String nutrients="";
        List<GoodsSpecificationsRvBean> goodsSpecificationsRvBeanList=new ArrayList<>();
        List<String> mGoodsImg=new ArrayList<>();
        try {
            JSONObject obj=new JSONObject(body);
            String status=obj.optString("code");
            if(status.equals("0000")){
                JSONObject dataObj=obj.optJSONObject("data");
                String id=dataObj.optString("id");
                //轮播图
                String imageArray=dataObj.optString("images");
                // "images" is a comma-separated list, so "a.jpg,b.jpg" gives two prefixed URLs. A
                // missing key gives "", which splits into one entry, leaving bannerImgs with the
                // prefix alone.
                String [] imageStr=imageArray.split(",");
                for(int i=0;i<imageStr.length;i++){
                    bannerImgs.add(Constant.ALL_IMG_PREFIX+imageStr[i]);
                }
                is618Activity=dataObj.optString("label");
                name=dataObj.optString("name");
                introduce=dataObj.optString("introduce");
                price=dataObj.optString("price");
                JSONArray specListArray=dataObj.optJSONArray("specList");
                //规格解析出错时只记录，继续解析其余字段
                try {
                    // Without a specList, the price comes straight from "nowPrice". With one, the
                    // first spec's "specPrice" is passed with "nowPrice" as the alternative, and
                    // every spec becomes a row. An empty array makes get(0) throw, so nowPrice
                    // stays "" and no rows are added.
                    if(specListArray==null){
                        nowPrice=dataObj.optString("nowPrice");
                    }else {
                        String tempNowPrice=((JSONObject)specListArray.get(0)).optString("specPrice");
                        String dataObjNowPrice=dataObj.optString("nowPrice");
                        nowPrice=CommonUtil.judgeStringIfNull(tempNowPrice,dataObjNowPrice);
                        //规格集合
                        for (int i=0;i<specListArray.length();i++){
                            JSONObject tempObj= (JSONObject) specListArray.get(i);
                            String tempId=tempObj.optString("id");
                            String tempSpecSize=tempObj.optString("specSize");
                            String tempSpecPrice=tempObj.optString("specPrice");
                            goodsSpecificationsRvBeanList.add(new GoodsSpecificationsRvBean(tempId,tempSpecSize,tempSpecPrice));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                nutrients=dataObj.optString("nutrients");
                //商品详情
                String goodsImg=dataObj.optString("productHTML");
                goodsImg=CommonUtil.judgeStringIfNull(goodsImg,"");

                if(!goodsImg.equals("")){
                    // The pipe is escaped because split takes a regex; "x|y" yields two entries.
                    // The empty check above keeps a single "" entry out of mGoodsImg.
                    String [] goodsImgTemp=goodsImg.split("\\|");
                    for (int i=0;i< goodsImgTemp.length;i++){
                        mGoodsImg.add(goodsImgTemp[i]);
                    }
                }
                resultCode=1;
            }else {
                resultCode=0;
            }
        }catch (Exception e){
            resultCode=2;
            e.printStackTrace();
        }
        hashMap.put("resultCode",resultCode);
        hashMap.put("bannerImgs",bannerImgs);
        hashMap.put("is618Activity",is618Activity);
        hashMap.put("name",name);
        hashMap.put("introduce",introduce);
        hashMap.put("price",price);
        hashMap.put("nowPrice",nowPrice);
        hashMap.put("nutrients",nutrients);
        hashMap.put("goodsSpecificationsRvBeanList",goodsSpecificationsRvBeanList);
        hashMap.put("mGoodsImg",mGoodsImg);
        return hashMap;
    }

    /**
     * 返回的订单数不大于0时返回true
     */
    public boolean parseUserTotalOrderNum(String body){
        // "data" is parsed as an int, so "0" gives true and "3" gives false. A missing or
        // non-numeric value throws NumberFormatException and gives false, the same as a failed
        // request, so callers cannot tell the two apart.
        boolean isSuccess=false;
        try{
            JSONObject obj=new JSONObject(body);
            String status=obj.optString("code");
            if(status.equals("0000")){
                String data=obj.optString("data");
                int orderNum=Integer.valueOf(data);
                if(orderNum<=0){
                    isSuccess=true;
                }else {
                    isSuccess=false;
                }
            }else {
                isSuccess=false;
            }
        }catch (Exception e){
            e.printStackTrace();
            isSuccess=false;
        }
        return isSuccess;
    }
}
