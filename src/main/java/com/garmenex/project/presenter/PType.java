/*
 * Parses the category screen's answers: the category titles, and the goods of one category. Both
 * public parsers return a map holding resultCode and a list. resultCode is 1 for code "0000", 0
 * for any other code after a toast, and 2 when parsing throws. The list stays empty unless its
 * loop is reached. parseGoodsList is package-visible so that PShoppingCar reads goods in the same
 * format.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.bean.TypeListTitleBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PType {

    /**
     * "resultCode" (1 success, 0 rejected, 2 parse error) and "mTypeTitleLists" from data [{"id","name"}].
     */
    public HashMap<String, Object> parseTypeTitleData(String response) {
        int resultCode = 0;
        HashMap<String, Object> hashMap = new HashMap<>();
        List<TypeListTitleBean> mTypeTitleLists = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("0000")) {
                resultCode = 1;
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // A "0000" answer with no "data" array leaves jsonArray null, and the
                // NullPointerException is caught below as a parse error (resultCode 2).
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject typeTitle = jsonArray.optJSONObject(i);
                    // optString gives "" for a missing id or name, so a title without fields still
                    // becomes an entry.
                    mTypeTitleLists.add(new TypeListTitleBean(typeTitle.optString("id"), typeTitle.optString("name")));
                }
            } else {
                ToastUtils.show("请求失败，code==" + jsonObject.optString("code"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = 2;
            ToastUtils.show("解析异常" + e.getMessage());
        }
        hashMap.put("resultCode", resultCode);
        hashMap.put("mTypeTitleLists", mTypeTitleLists);
        return hashMap;
    }

    /**
     * "resultCode" and "mGoodsLists" from data, a list of goods.
     */
    public HashMap<String, Object> parseTypeInsideContent(String response) {
        int resultCode = 0;
        HashMap<String, Object> hashMap = new HashMap<>();
        List<AllGoodsInfoBean> mGoodsLists = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("0000")) {
                // Set before parsing, so a throw inside parseGoodsList ends with 2 from the catch
                // instead.
                resultCode = 1;
                mGoodsLists = parseGoodsList(jsonObject.optJSONArray("data"));
            } else {
                ToastUtils.show("请求失败，code==" + jsonObject.optString("code"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = 2;
            ToastUtils.show("解析异常" + e.getMessage());
        }
        hashMap.put("resultCode", resultCode);
        hashMap.put("mGoodsLists", mGoodsLists);
        return hashMap;
    }

    /**
     * Goods [{"id","name","picture","nowPrice","price","introduce","label","specList":[{"id","specSize"}]}]; the
     * first spec is the one added to the cart, the picture gets the image prefix.
     */
    static List<AllGoodsInfoBean> parseGoodsList(JSONArray jsonArray) {
        List<AllGoodsInfoBean> mLists = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject goods = jsonArray.optJSONObject(i);
            JSONArray specList = goods.optJSONArray("specList");
            // Only the first spec is read. With no specList, or an empty one, an empty JSONObject
            // takes its place, so spec id and size become "" rather than throwing. Example:
            // specList [{"id":"7","specSize":"M"},{"id":"8","specSize":"L"}] gives spec id "7" and
            // size "M".
            JSONObject spec = specList == null || specList.length() == 0 ? new JSONObject() : specList.optJSONObject(0);
            // The picture value is appended to Constant.ALL_IMG_PREFIX. The prices, introduce and
            // label pass through as the server's strings, with no number parsing.
            mLists.add(new AllGoodsInfoBean(goods.optString("id"), spec.optString("id"), spec.optString("specSize"), goods.optString("name"),
                    Constant.ALL_IMG_PREFIX + goods.optString("picture"), goods.optString("nowPrice"), goods.optString("price"),
                    goods.optString("introduce"), goods.optString("label")));
        }
        return mLists;
    }
}
