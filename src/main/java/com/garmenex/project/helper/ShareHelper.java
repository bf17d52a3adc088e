package com.garmenex.project.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * Shares a goods page to WeChat: a web-page message with the goods' name, price and introduction
 * and its picture as the thumbnail, to a chat (好友) or to the moments (朋友圈).
 */
public class ShareHelper {

    private static final int THUMB_SIZE = 120;

    private Context mContext;

    public ShareHelper(Activity activity) {
        this.mContext = activity.getApplicationContext();
    }

    /**
     * @param toFriend true shares to a chat, false to the moments
     * @param imgUrl   the picture for the thumbnail; the share goes without one if it can't be loaded
     */
    public void share2Wx(Activity activity, final boolean toFriend, final String goodsId, final String name,
                         final String price, final String introduce, final String imgUrl) {
        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后分享");
            return;
        }
        // The thumbnail is fetched off the main thread; sendReq may be called from any thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = Urlconfig.getGoodsShareUrl(goodsId);
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = name;
                String description = "￥" + price + " " + (introduce == null ? "" : introduce);
                msg.description = description.length() > 100 ? description.substring(0, 100) : description;
                msg.thumbData = loadThumb(imgUrl);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                req.scene = toFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                if (!BaseApplication.mWxApi.sendReq(req)) {
                    ToastUtils.show("分享失败");
                }
            }
        }).start();
    }

    /**
     * A small JPEG of the picture, within WeChat's 32 KB thumbnail limit, or null.
     */
    private byte[] loadThumb(String imgUrl) {
        try {
            Bitmap bitmap = Glide.with(mContext).asBitmap().load(imgUrl).submit(THUMB_SIZE, THUMB_SIZE).get();
            int quality = 90;
            byte[] bytes;
            do {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                bytes = out.toByteArray();
                quality -= 20;
            } while (bytes.length > WXMediaMessage.THUMB_LENGTH_LIMIT && quality > 0);
            return bytes.length > WXMediaMessage.THUMB_LENGTH_LIMIT ? null : bytes;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
