/*
 * Forwards game calls for analytics, social login and sharing, payment and ads to provider manager
 * classes, each named by its fully qualified class-name string, through ComponentsUtil. The
 * provider is chosen at each call from the settings in GamePluginConfig; payment is the exception
 * and takes its type as a parameter. init stores the application context, turns on the optional
 * CPS message and hands the context to the shared utility managers. Network listeners go straight
 * to NetworkManager, and destroy unregisters it. When a provider setting is a None value, or an
 * operation is not supported, the call only logs an error.
 */
package com.mireto.game.thirdpart;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.mireto.game.common.CpsManager;
import com.mireto.game.common.NetworkManager;
import com.mireto.game.thirdpart.inter.DopayListener;
import com.mireto.game.thirdpart.inter.NetworkListener;
import com.mireto.game.thirdpart.inter.SocialListener;
import com.mireto.game.utils.DeviceUtil;
import com.mireto.game.utils.MetaDataUtil;
import com.mireto.game.utils.PreferenceUtil;

public class GamePlugin {

    /**
     * Application context stored by init. Only the Pay_Auto branch reads it, to get the telephony
     * service, so init must run before any Pay_Auto payment.
     */
    private static Context mContext = null;
    /**
     * Gates common_SendCpsMessage. It stays false until init is called with true, so before that
     * the CPS call does nothing.
     */
    private static boolean isSendCps = false;

    /**
     * 基础接口
     */
    public static void init(Context context, boolean isSendCps) {
        // Taking the application context means this static field never holds an Activity, which
        // would keep that Activity in memory after it is finished.
        GamePlugin.mContext = context.getApplicationContext();
        MetaDataUtil.init(context.getApplicationContext());
        PreferenceUtil.init(context.getApplicationContext());
        DeviceUtil.init(context.getApplicationContext());
        NetworkManager.init(context.getApplicationContext());
        CpsManager.init(context.getApplicationContext());
        GamePlugin.isSendCps = isSendCps;
    }

    /**
     * Only NetworkManager is unregistered. The stored context, the CPS flag and the provider
     * settings keep their values.
     */
    public static void destroy() {
        NetworkManager.unRegister();
    }

    /**
     * Network listeners are independent of the provider settings and work whenever NetworkManager
     * has been initialised by init.
     */
    public static void common_AddNetworkStateListener(NetworkListener networkListener) {
        NetworkManager.addListener(networkListener);
    }

    /**
     * Removal is delegated to NetworkManager, so how a listener is matched for removal depends on
     * that class.
     */
    public static void common_RemoveNetworkStateListener(NetworkListener networkListener) {
        NetworkManager.removeListener(networkListener);
    }

    /**
     * Package-private, so only classes in this package can send the message. The order of
     * arguments to CpsManager differs from this method's parameter order: cid, coid, gid, pid,
     * price.
     */
    static void common_SendCpsMessage(String price, String coid, String pid) {
        if (isSendCps) {
            // Both ids come from metadata that MetaDataUtil reads, which init sets up with the
            // application context.
            String gid = MetaDataUtil.getStringByKey("7kgid");
            String cid = MetaDataUtil.getStringByKey("7kcid");
            CpsManager.sendMessage(cid, coid, gid, pid, price);
        }
    }

    static LoginInfo loginInfo;

    /**
     * 统计SDK
     */
    public static void analysis_OnResume(Activity context) {
        // Each analysis method fixes the method name that ComponentsUtil receives and picks the
        // manager class name from the configured type. The Activity is passed through as the only
        // argument.
        String methodName = "onResume";
        // The setting is read on every call, so a later setAnalysisType call affects the next
        // event without needing init again.
        switch (GamePluginConfig.getAnalysisType()) {
            case Analysis_Baidu: {
                ComponentsUtil.componentsAnalysis("com.mireto.game.thirdpart.baidu.BaiduManager", methodName, context);
                break;
            }
            case Analysis_YouMeng: {
                ComponentsUtil.componentsAnalysis("com.mireto.game.thirdpart.youmeng.YouMengManager", methodName,
                        context);
                break;
            }
            // No manager is called here; the only effect is an error log.
            case Analysis_None: {
                Log.e("GamePlugin_Android", "with no analysis");
                break;
            }
        }
    }

    public static void analysis_OnPause(Activity context) {
        // Same dispatch as analysis_OnResume, with the method name onPause and the same Activity
        // argument.
        String methodName = "onPause";
        switch (GamePluginConfig.getAnalysisType()) {
            case Analysis_Baidu: {
                ComponentsUtil.componentsAnalysis("com.mireto.game.thirdpart.baidu.BaiduManager", methodName, context);
                break;
            }
            case Analysis_YouMeng: {
                ComponentsUtil.componentsAnalysis("com.mireto.game.thirdpart.youmeng.YouMengManager", methodName,
                        context);
                break;
            }
            case Analysis_None: {
                Log.e("GamePlugin_Android", "with no analysis");
                break;
            }
        }
    }

    public static void analysis_OnEvent(String event_id, String label) {
        // No Activity is passed for events. event_id and label follow the method name in that
        // order for both managers.
        String methodName = "onEvent";
        switch (GamePluginConfig.getAnalysisType()) {
            case Analysis_Baidu: {
                ComponentsUtil.componentsAnalysis("com.mireto.game.thirdpart.baidu.BaiduManager", methodName, event_id,
                        label);
                break;
            }
            case Analysis_YouMeng: {
                ComponentsUtil.componentsAnalysis("com.mireto.game.thirdpart.youmeng.YouMengManager", methodName,
                        event_id, label);
                break;
            }
            case Analysis_None: {
                Log.e("GamePlugin_Android", "with no analysis");
                break;
            }
        }
    }

    public static void analysis_OnEventDuration(String event_id, String label, int millseconds) {
        // The duration goes through as an int after event_id and label. For example, 1500 passed
        // here reaches the chosen manager as the fourth argument, 1500.
        String methodName = "onEventDuration";
        switch (GamePluginConfig.getAnalysisType()) {
            case Analysis_Baidu: {
                ComponentsUtil.componentsAnalysis("com.mireto.game.thirdpart.baidu.BaiduManager", methodName, event_id,
                        label, millseconds);
                break;
            }
            case Analysis_YouMeng: {
                ComponentsUtil.componentsAnalysis("com.mireto.game.thirdpart.youmeng.YouMengManager", methodName,
                        event_id, label, millseconds);
                break;
            }
            case Analysis_None: {
                Log.e("GamePlugin_Android", "with no analysis");
                break;
            }
        }
    }

    /**
     * 社交SDK
     */
    public static void social_Login(SocialListener loginListener, Activity context) {
        // Social calls pass the Activity first, then the manager class name, then the listener
        // class name, then the method name, then the caller's SocialListener and any extra
        // arguments.
        String methodName = "login";
        switch (GamePluginConfig.getSocialType()) {
            case Social_Qihoo: {
                ComponentsUtil.componentsSocial(context, "com.mireto.game.thirdpart.qihoo.QihooManager",
                        "com.mireto.game.thirdpart.qihoo.QihooListener", methodName, loginListener);
                break;
            }
            // The second social provider supports login, share and logout. For switchAccount,
            // inviteFriends and rank it only logs "not support".
            case Social_Tencent_Weibo: {
                ComponentsUtil.componentsSocial(context, "com.mireto.game.thirdpart.tencent.weibo.TencentWeiboManager",
                        "com.mireto.game.thirdpart.tencent.weibo.TencentWeiboListener", methodName, loginListener);
                break;
            }
            case Social_None: {
                Log.e("GamePlugin_Android", "with no social");
                break;
            }
        }
    }

    public static void social_SwitchAccount(SocialListener loginListener, Activity context) {
        // Only the Social_Qihoo setting dispatches switchAccount. On the logging paths this method
        // never touches the listener, so it receives no callback from here.
        String methodName = "switchAccount";
        switch (GamePluginConfig.getSocialType()) {
            case Social_Qihoo: {
                ComponentsUtil.componentsSocial(context, "com.mireto.game.thirdpart.qihoo.QihooManager",
                        "com.mireto.game.thirdpart.qihoo.QihooListener", methodName, loginListener);
                break;
            }
            case Social_Tencent_Weibo: {
                Log.e("GamePlugin_Android", "not support");
                break;
            }
            case Social_None: {
                Log.e("GamePlugin_Android", "with no social");
                break;
            }
        }
    }

    public static void social_InviteFriends(SocialListener inviteListener, Activity context, String message) {
        // The message is passed after the listener. Only the Social_Qihoo setting supports
        // inviting.
        String methodName = "inviteFriends";
        switch (GamePluginConfig.getSocialType()) {
            case Social_Qihoo: {
                ComponentsUtil.componentsSocial(context, "com.mireto.game.thirdpart.qihoo.QihooManager",
                        "com.mireto.game.thirdpart.qihoo.QihooListener", methodName, inviteListener, message);
                break;
            }
            case Social_Tencent_Weibo: {
                Log.e("GamePlugin_Android", "not support");
                break;
            }
            case Social_None: {
                Log.e("GamePlugin_Android", "with no social");
                break;
            }
        }
    }

    public static void social_Share(SocialListener shareListener, Activity context, String message) {
        // Both social providers support sharing, each with its own listener class name and the
        // same message argument.
        String methodName = "share";
        switch (GamePluginConfig.getSocialType()) {
            case Social_Qihoo: {
                ComponentsUtil.componentsSocial(context, "com.mireto.game.thirdpart.qihoo.QihooManager",
                        "com.mireto.game.thirdpart.qihoo.QihooListener", methodName, shareListener, message);
                break;
            }
            case Social_Tencent_Weibo: {
                ComponentsUtil.componentsSocial(context, "com.mireto.game.thirdpart.tencent.weibo.TencentWeiboManager",
                        "com.mireto.game.thirdpart.tencent.weibo.TencentWeiboListener", methodName, shareListener,
                        message);
                break;
            }
            case Social_None: {
                Log.e("GamePlugin_Android", "with no social");
                break;
            }
        }
    }

    public static void social_Rank(SocialListener rankListener, Activity context, int scoreType, int score,
            int rankType) {
        // The three ints are forwarded in the order scoreType, score, rankType. Only the
        // Social_Qihoo setting dispatches.
        String methodName = "rank";
        switch (GamePluginConfig.getSocialType()) {
            case Social_Qihoo: {
                ComponentsUtil.componentsSocial(context, "com.mireto.game.thirdpart.qihoo.QihooManager",
                        "com.mireto.game.thirdpart.qihoo.QihooListener", methodName, rankListener, scoreType, score,
                        rankType);
                break;
            }
            case Social_Tencent_Weibo: {
                Log.e("GamePlugin_Android", "not support");
                break;
            }
            case Social_None: {
                Log.e("GamePlugin_Android", "with no social");
                break;
            }
        }
    }

    public static void social_Logout(SocialListener logoutListener, Activity context) {
        // Both providers dispatch logout. With Social_None the listener gets no callback from this
        // method.
        String methodName = "logout";
        switch (GamePluginConfig.getSocialType()) {
            case Social_Qihoo: {
                ComponentsUtil.componentsSocial(context, "com.mireto.game.thirdpart.qihoo.QihooManager",
                        "com.mireto.game.thirdpart.qihoo.QihooListener", methodName, logoutListener);
                break;
            }
            case Social_Tencent_Weibo: {
                ComponentsUtil.componentsSocial(context, "com.mireto.game.thirdpart.tencent.weibo.TencentWeiboManager",
                        "com.mireto.game.thirdpart.tencent.weibo.TencentWeiboListener", methodName, logoutListener);
                break;
            }
            case Social_None: {
                Log.e("GamePlugin_Android", "with no social");
                break;
            }
        }
    }

    /**
     * 支付SDK
     */
    public static void pay_DoPay(DopayListener dopayListener, Activity context, int payIndex,
            GamePluginConfig.PayType payType) {
        // Unlike the other groups, the provider comes from the payType parameter and not from
        // GamePluginConfig. Each branch passes its manager and listener class names, a string code
        // fixed for that branch, and payIndex.
        String methodName = "doPay";
        switch (payType) {
            case Pay_Aiyouxi: {
                ComponentsUtil.componentsDopay(context, "com.mireto.game.thirdpart.aiyouxi.AiyouxiManager",
                        "com.mireto.game.thirdpart.aiyouxi.AiyouxiListener", methodName, dopayListener, "3", payIndex);
                break;
            }
            case Pay_Cmcc: {
                ComponentsUtil.componentsDopay(context, "com.mireto.game.thirdpart.cmcc.CmccManager",
                        "com.mireto.game.thirdpart.cmcc.CmccPayListener", methodName, dopayListener, "1", payIndex);
                break;
            }
            case Pay_Iapppay: {
                ComponentsUtil.componentsDopay(context, "com.mireto.game.thirdpart.iapppay.IAppPayManager",
                        "com.mireto.game.thirdpart.iapppay.IApppayListener", methodName, dopayListener, "2", payIndex);
                break;
            }
            case Pay_Mumayi: {
                ComponentsUtil.componentsDopay(context, "com.mireto.game.thirdpart.mumayi.MumayiManager",
                        "com.mireto.game.thirdpart.mumayi.MmyPayListener", methodName, dopayListener, "4", payIndex);
                break;
            }
            case Pay_YidongMM: {
                ComponentsUtil.componentsDopay(context, "com.mireto.game.thirdpart.yidongmm.YidongmmManager",
                        "com.mireto.game.thirdpart.yidongmm.YidongmmPayListener", methodName, dopayListener, "5",
                        payIndex);
                break;
            }
            case Pay_Maopao: {
                ComponentsUtil.componentsDopay(context, "com.mireto.game.thirdpart.maopao.MaopaoManager",
                        "com.mireto.game.thirdpart.maopao.MaopaoPayListener", methodName, dopayListener, "6", payIndex);
                break;
            }
            case Pay_Auto: {
                // Pay_Auto chooses the provider from the SIM operator code. It reads mContext, so
                // init must have run first.
                TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                String op = telManager.getSimOperator();
                // The literals come first so that a null operator string cannot throw. Trace: an
                // operator of "46002" routes exactly as Pay_Cmcc does, with code "1". An empty
                // operator, as with no SIM, falls to the Pay_Iapppay route with code "2".
                if ("46000".equals(op) || "46002".equals(op)) {
                    ComponentsUtil.componentsDopay(context, "com.mireto.game.thirdpart.cmcc.CmccManager",
                            "com.mireto.game.thirdpart.cmcc.CmccPayListener", methodName, dopayListener, "1", payIndex);
                } else {
                    ComponentsUtil.componentsDopay(context, "com.mireto.game.thirdpart.iapppay.IAppPayManager",
                            "com.mireto.game.thirdpart.iapppay.IApppayListener", methodName, dopayListener, "2",
                            payIndex);
                }
                break;
            }
            case Pay_QihooPay: {
                ComponentsUtil.componentsDopay(context, "com.mireto.game.thirdpart.qihoo.pay.QihooPayManager",
                        "com.mireto.game.thirdpart.qihoo.pay.QihooPayListener", methodName, dopayListener, "8", payIndex);
                break;
            }
            case Pay_QikeBilling: {
                // This branch and the next use manager classes from the com.mireto.mobile.platform
                // package rather than the thirdpart package.
                ComponentsUtil.componentsDopay(context, "com.mireto.mobile.platform.QikeSdkManager",
                        "com.mireto.mobile.platform.OutPayListener", methodName, dopayListener, "10", payIndex);
                break;
            }
            case Pay_AliPluginPay: {
                ComponentsUtil.componentsDopay(context, "com.mireto.mobile.platform.alipluginpay.AliPluginPayManager",
                        "com.mireto.mobile.platform.alipluginpay.OutAliPayListener", methodName, dopayListener, "9",
                        payIndex);
                break;
            }
            case Pay_GoogleBilling: {
                ComponentsUtil.componentsDopay(context, "com.mireto.game.thirdpart.google.billing.GoogleBillingManager",
                        "com.mireto.game.thirdpart.google.billing.GoogleBillingListener", methodName, dopayListener, "11",
                        payIndex);
                break;
            }
            // The listener receives no callback when no payment provider is chosen.
            case Pay_None: {
                Log.e("GamePlugin_Android", "with no pay");
                break;
            }
        }
    }

    /**
     * 广告SDK
     */
    public static void ads_ShowBannerAd(Activity context) {
        // Ad calls pass only the Activity, the manager class name and the method name, with no
        // listener and no extra arguments.
        String methodName = "showBanner";
        // There is no case for Ads_None, the default setting, so with that value the call does
        // nothing and logs nothing.
        switch (GamePluginConfig.getAdsType()) {
            case Ads_Mogo: {
                ComponentsUtil.componentsAds(context, "com.mireto.game.thirdpart.adsmogo.AdsMogoManager", methodName);
                break;
            }
            case Ads_Domob: {
                ComponentsUtil.componentsAds(context, "com.mireto.game.thirdpart.domob.ads.DomobAdsManager", methodName);
                break;
            }
            case Ads_PunchBox: {
                ComponentsUtil.componentsAds(context, "com.mireto.game.thirdpart.punchbox.PunchBoxAdManager", methodName);
                break;
            }
        }
    }

    public static void ads_DestroyBannerAd(Activity context) {
        // Same dispatch as ads_ShowBannerAd, with the method name destroyBanner, going to
        // whichever manager is configured at the time of this call.
        String methodName = "destroyBanner";
        switch (GamePluginConfig.getAdsType()) {
            case Ads_Mogo: {
                ComponentsUtil.componentsAds(context, "com.mireto.game.thirdpart.adsmogo.AdsMogoManager", methodName);
                break;
            }
            case Ads_Domob: {
                ComponentsUtil.componentsAds(context, "com.mireto.game.thirdpart.domob.ads.DomobAdsManager", methodName);
                break;
            }
            case Ads_PunchBox: {
                ComponentsUtil.componentsAds(context, "com.mireto.game.thirdpart.punchbox.PunchBoxAdManager", methodName);
                break;
            }
        }
    }

    public static void ads_ShowFullAd(Activity context) {
        // Full-screen ads follow the same three-way dispatch, with the method name showFull.
        String methodName = "showFull";
        switch (GamePluginConfig.getAdsType()) {
            case Ads_Mogo: {
                ComponentsUtil.componentsAds(context, "com.mireto.game.thirdpart.adsmogo.AdsMogoManager", methodName);
                break;
            }
            case Ads_Domob: {
                ComponentsUtil.componentsAds(context, "com.mireto.game.thirdpart.domob.ads.DomobAdsManager", methodName);
                break;
            }
            case Ads_PunchBox: {
                ComponentsUtil.componentsAds(context, "com.mireto.game.thirdpart.punchbox.PunchBoxAdManager", methodName);
                break;
            }
        }
    }
}
