/*
 * Application entry point that keeps itself in a static field, then sets up screen density, the
 * media player, the shared data store, the WeChat API object and the customer-service chat, in
 * that order. The chat setup reads the stored nickname and user id, so it runs after the shared
 * data store is initialized.
 */
package com.example.administrator.doudou;

import android.app.Application;

import com.alivc.player.AliVcMediaPlayer;
import com.example.administrator.doudou.utils.Density;
import com.example.administrator.doudou.utils.ShareData;
import com.moor.imkf.IMChatManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class App extends Application {
    private static App instance;
    public static App getInstance() {return instance;}
    /**
     * Null until onCreate runs registerToWX; any reader before then gets null.
     */
    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that App.instance, passed to the chat SDK below, is not null.
        instance = this;
        Density.setDensity(this); // 适配屏幕尺寸
        AliVcMediaPlayer.init(getApplicationContext()); // 初始化阿里播放器
        // Must come before the chat init below, which reads "userNickName" and "userId" through
        // ShareData.
        ShareData.init(this);
        registerToWX(); // 注册到微信
        // 「七陌客服系统」初始化
        IMChatManager.getInstance().init(App.instance,
                "receiverAction",
                "YOUR_7MOOR_ACCESS_ID",
                ShareData.getShareStringData("userNickName"),
                ShareData.getShareStringData("userId"));
    }

    private void registerToWX() {
        //第二个参数是指你应用在微信开放平台上的AppID
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
