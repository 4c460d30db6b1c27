/*
 * Wraps the QQ and WeChat open SDKs to share articles, plain text and app invitations.
 * platfomTencent and initWx create the two static clients. The QQ methods build a parameter Bundle
 * and do nothing while the Tencent client is unset. The WeChat methods build a WXMediaMessage, tag
 * it with a timestamped transaction id and send it through iwxapi, which must already be
 * initialised. Web-page messages carry a 150x150 thumbnail encoded by one of the two
 * bitmap-to-byte helpers, and the scene field picks either a single chat or the timeline.
 */
package com.solvera.model.share;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.solvera.R;
import com.solvera.bean.InformationBean;
import com.solvera.bean.PageBean;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareModu {
    /**
     * Static WeChat client set by initWx; every WeChat send uses it without a null check, so
     * initWx must run first.
     */
    public static IWXAPI iwxapi;
    /**
     * Static QQ client set by platfomTencent; while it is null, every QQ share method returns
     * without doing anything.
     */
    private static Tencent mTencent;  //qq

    public static void platfomTencent(String id, Application application) {
        mTencent = Tencent.createInstance(id, application); //QQ分享
    }

    /**
     * 将该app注册到微信
     */
    public static void initWx(String id, Context context) {//WECHAT
        // The false argument disables the SDK's signature check; the registration that follows
        // lets later sendReq calls go out under this app id.
        iwxapi = WXAPIFactory.createWXAPI(context, id, false);
        // 将应用的appId注册到微信
        iwxapi.registerApp(id);
    }

    // 分享到QQ空间
    public static void shareQzon(InformationBean mInformation, Activity activity, IUiListener listener) {
        if (mTencent != null) {
            // Qzone takes its image as a list of URLs, whereas shareQQ passes a single string
            // under the same key.
            ArrayList<String> list = new ArrayList<>();
            list.add(mInformation.getOriginal_url());
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", mInformation.getTitle());//标题
            // The summary joins content and date with a tab, so content "A" and date "B" give
            // "A\tB".
            params.putString("summary", mInformation.getContent() + "\t" + mInformation.getDate()); //描述
            params.putString("targetUrl", mInformation.getUrl());//内容链接
            params.putString("appName", "e掌巡");
            params.putStringArrayList("imageUrl", list);
            mTencent.shareToQzone(activity, params, listener);
        }
    }

    /**
     * Sends a fixed invitation page through shareToQzone with request type 1.
     */
    public static void invitationQQ(Activity activity, IUiListener listener) {//通过QQ空间邀请
        if (mTencent != null) {
            ArrayList<String> list = new ArrayList<>();
            list.add("http://pp.myapp.com/ma_icon/0/icon_52400465_1491638867/96");
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", "微巡365邀请您的加入");
            params.putString("summary", "示例企业"); //描述
            params.putString("targetUrl", "http://sj.qq.com/myapp/detail.htm?apkName=com.solvera");//内容链接
            params.putString("appName", "e掌巡");
            params.putStringArrayList("imageUrl", list);
            mTencent.shareToQzone(activity, params, listener);
        }
    }

    public static void invitationQzon(Activity activity, IUiListener listener) {
        if (mTencent != null) {
            ArrayList<String> list = new ArrayList<>();
            list.add("http://pp.myapp.com/ma_icon/0/icon_52400465_1491638867/96");
            Bundle params = new Bundle();
            // Request type 5 instead of 1 is the only difference from invitationQQ.
            params.putInt("req_type", 5);
            params.putString("title", "微巡365邀请您的加入");
            params.putString("summary", "示例企业"); //描述
            params.putString("targetUrl", "http://sj.qq.com/myapp/detail.htm?apkName=com.solvera");//内容链接
            params.putString("appName", "e掌巡");
            params.putStringArrayList("imageUrl", list);
            mTencent.shareToQzone(activity, params, listener);
        }
    }

    /**
     * Shares to a QQ chat rather than to Qzone; imageUrl here is the original image URL as a
     * single string.
     */
    public static void shareQQ(InformationBean mInformation, Activity activity, IUiListener listener) {
        if (mTencent != null) {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", mInformation.getTitle());//标题
            params.putString("summary", mInformation.getContent() + "\t" + mInformation.getDate()); //描述
            params.putString("targetUrl", mInformation.getUrl());//内容链接
            params.putString("appName", "e掌巡");
            params.putString("imageUrl", mInformation.getOriginal_url());//图片链接
            mTencent.shareToQQ(activity, params, listener);
        }
    }

    /**
     * Plain text goes to a single chat (session scene), and the text also serves as the message
     * description.
     */
    public static void shareWX(String text) {
        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxTextObject;
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        iwxapi.sendReq(req);
    }

    /**
     * Sends a web-page card to a single chat. The caller's bitmap is recycled here, so it must not
     * be used after the call; when no bitmap is given, the app icon is decoded instead.
     */
    public static void shareWX(InformationBean mInformation, Activity activity, Bitmap bmp) {
        //初始化一个WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mInformation.getUrl();
        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mInformation.getTitle();
        msg.description = mInformation.getContent();
        if (bmp == null) bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_icon);
        // Scaling to a fixed 150x150 ignores the aspect ratio; the result is then reduced toward
        // 32 KB by bmpToByteArrayNew.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArrayNew(thumbBmp, 32);// 设置缩略图
        //构造一个req_webpage
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口，发送数据到微信
        iwxapi.sendReq(req);
    }

    /**
     * Posts the fixed invitation page to the timeline; the thumbnail is a lossless PNG from
     * bmpToByteArray, so no size cap applies, unlike the article shares.
     */
    public static void invitationFriend() {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();// 定义一个WXWebpageObject对象
        wxWebpageObject.webpageUrl = "http://sj.qq.com/myapp/detail.htm?apkName=com.solvera";// 设置多媒体对象的链接
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);// 用webpage对象初始化一个WXMediaMessage对象
        msg.title = "微巡365邀请您的加入";// 设置消息的标题
        msg.description = "示例企业"; // 设置消息的描述
        Bitmap thumb = BitmapFactory.decodeResource(Utils.getApp().getResources(), R.mipmap.app_icon);// 加载应用图标
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        // Passing true frees the scaled bitmap once it has been encoded.
        msg.thumbData = bmpToByteArray(thumbBmp, true);// 设置缩略图
        SendMessageToWX.Req req = new SendMessageToWX.Req();// 定义一个SendMessageToWX对象
        req.transaction = buildTransaction("webpage");// 设置事务
        req.message = msg;// 设置发送数据
        req.scene = SendMessageToWX.Req.WXSceneTimeline;// 设置发送的场景
        iwxapi.sendReq(req);// 进行发送
    }

    /**
     * Same invitation as invitationFriend, but sent to a single chat instead of the timeline.
     */
    public static void invitationWx() {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();// 定义一个WXWebpageObject对象
        wxWebpageObject.webpageUrl = "http://sj.qq.com/myapp/detail.htm?apkName=com.solvera";// 设置多媒体对象的链接
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);// 用webpage对象初始化一个WXMediaMessage对象
        msg.title = "微巡365邀请您的加入";// 设置消息的标题
        msg.description = "示例企业"; // 设置消息的描述
        Bitmap thumb = BitmapFactory.decodeResource(Utils.getApp().getResources(), R.mipmap.app_icon);// 加载应用图标
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);// 设置缩略图
        SendMessageToWX.Req req = new SendMessageToWX.Req();// 定义一个SendMessageToWX对象
        req.transaction = buildTransaction("webpage");// 设置事务
        req.message = msg;// 设置发送数据
        req.scene = SendMessageToWX.Req.WXSceneSession;// 设置发送的场景
        iwxapi.sendReq(req);// 进行发送
    }

    /**
     * Timeline counterpart of the bitmap version of shareWX: the thumbnail handling is the same,
     * including recycling the caller's bitmap, and only the scene differs.
     */
    public static void shareFriend(InformationBean mInformation, Activity activity, Bitmap bmp) {
        // 定义一个WXWebpageObject对象
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        // 设置多媒体对象的链接
        wxWebpageObject.webpageUrl = mInformation.getUrl();
        // 用webpage对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        // 设置消息的标题
        msg.title = mInformation.getTitle();
        // 设置消息的描述
        msg.description = mInformation.getContent();
        // 没有图片时使用应用图标
        if (bmp == null) bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_icon);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArrayNew(thumbBmp, 32);// 设置缩略图
        // 定义一个SendMessageToWX对象
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // 设置事务
        req.transaction = buildTransaction("webpage");
        // 设置发送数据
        req.message = msg;
        // 设置发送的场景
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // 进行发送
        iwxapi.sendReq(req);
    }

    /**
     * Shares only the title as text to the timeline, with the author name as the description;
     * sharTest2 is identical except that it targets a single chat.
     */
    public static void sharTest(PageBean.Data mInformation, Activity activity) {
        String title = mInformation.getTitle();
        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = title;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxTextObject;
        msg.description = mInformation.getAuthor_name();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        iwxapi.sendReq(req);
    }

    public static void sharTest2(PageBean.Data mInformation, Activity activity) {
        String title = mInformation.getTitle();
        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = title;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxTextObject;
        msg.description = mInformation.getAuthor_name();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        iwxapi.sendReq(req);
    }

    // 生成带时间戳的事务标识
    private static String buildTransaction(final String type) {
        // Appends the current milliseconds to the type, giving "text" followed by the millis
        // digits, so ids differ across sends made in different milliseconds; a null type yields
        // the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * bmpToByteArray这个方法，是将Bitmap转换成字节数组
     *
     * @param bmp         位图
     * @param needRecycle 转换后是否回收位图
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality is ignored for PNG, which is lossless, so the output size depends only on the
        // image content.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // The recycle comes after compress because the encoder still reads the pixels.
        if (needRecycle) bmp.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 图片压缩至可接受的最新大小值
    public static byte[] bmpToByteArrayNew(Bitmap bmp, int maxkb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.PNG, quality, output);
        // The limit is maxkb*1024 bytes, which is 32768 for 32. Starting from a PNG, each pass
        // re-encodes as JPEG at the current quality and then lowers it by 10: 100, 90, down to 20.
        // When quality reaches 10 the loop ends, so 20 is the lowest quality tried and the result
        // can still exceed the limit.
        while (output.toByteArray().length > maxkb * 1024 && quality != 10) {
            // Reset drops the previous encoding so that only the latest attempt is measured and
            // returned.
            output.reset();//清空缓冲区
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 10;
        }
        return output.toByteArray();
    }
}
