/*
 * Connects a Cocos2d-x JavaScript game to the Mimo ad SDK and to Android runtime permissions
 * through static methods that share one stored Activity and a set of static ad workers. setContext
 * must run first, because it stores the Activity and registers the privacy-agree handler. The game
 * then calls isShowPrivacy(0), which looks for a marker file in app storage; without the marker a
 * PrivacyDialog is shown, and agreeing writes the marker and then either starts the SDK or
 * requests missing permissions. InitSDK starts the SDK on the UI thread and, on success, builds
 * the interstitial, reward, feed and banner workers that the show and hide methods later drive on
 * the UI thread. Results go back to JavaScript as window.* scripts posted to the GL thread.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.a.a.PrivacyDialog;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.ad.NewsFeedAd;
import com.miui.zeus.mimo.sdk.ad.VideoController;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;
import com.xiaomi.hy.dj.HyDJ;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SDKHelper
{
    public static final String TAG_SDK_LOG = "【Native SDK】";

    /**
     * Credentials passed to MimoSdk.init in InitSDK.
     */
    public static final String AppId = "YOUR_APP_ID";
    public static final String AppKey = "YOUR_APP_KEY";
    public static final String AppToken = "YOUR_APP_TOKEN";

    /**
     * Ad slot ids. The create and show methods read these constants rather than their codeID or
     * codeId arguments.
     */
    public static final String fullVideoCodeId = "YOUR_FULL_VIDEO_CODE_ID";
    public static final String RewardVideoCodeId = "YOUR_REWARD_VIDEO_CODE_ID";
    public static final String FeedCodeId = "YOUR_FEED_CODE_ID";
    public static final String BannerCodeId = "YOUR_BANNER_CODE_ID";
    /**
     * Request code attached to the permission request made by RequestNecessaryPMS.
     */
    public static int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * File names resolved under the app's internal files directory; one holds the install ID and
     * the other holds the privacy marker.
     */
    private static final String _SIDSubPath = "SID";
    private static final String _PrivacySubPath = "isShowPrivacy";
    /**
     * Set by Init and InitSDK. Within this file they are only written into InitCallback's log
     * line.
     */
    private static boolean _GameInited = false;
    private static boolean _SDKInited = false;

    /**
     * Shared by every method here and assigned only in setContext, so calls made before setContext
     * fail on a null Activity.
     */
    private static Activity _Activity = null;

    /**
     * Message shown by ShowRequestPMSAlert. It explains the two permissions in NeedPermissionList.
     */
    public static final String NeedPermissionContent = "游戏基本功能将使用您的如下权限：\n●电话：获取设备的唯一标识\n●定位：获取设备的定位信息\n拒绝权限会导致游戏无法进行";

    /**
     * Permissions that HasNecessaryPMSGranted requires and that RequestNecessaryPMS asks for.
     */
    public static final String[] NeedPermissionList = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    // 插屏广告
    private static IAdWorker _FullScreenVideoWorker = null;
    /**
     * Replaced after every show by showAds, so it always points at the next video to play.
     */
    private static IRewardVideoAdWorker _RewardedVideoAdWorker = null;

    // 信息流
    private static FrameLayout _FeedContainer = null;
    private static NewsFeedAd _NewsFeedAd = null;
    /**
     * Built lazily by ShowFeed and kept after HideFeed, so later shows reuse the same ad view.
     */
    private static View _FeedView = null;

    // 游戏内banner
    private static FrameLayout _BannerContainer = null;
    /**
     * Assigned inside CreateBanner and then assigned again from its return value.
     */
    private static IAdWorker _BannerAdWorker = null;

    // 是否需要展示激励视频
    private static boolean _NeedShowRewardVideo = false;

    /**
     * Filled only by InitSID.
     */
    private static String _SID = null;

    /**
     * The activity lifecycle entry points from here through OnBackPressed all have empty bodies,
     * so calling them has no effect.
     */
    public static void OnRestart()
    {


    }

    public static void OnStart()
    {

    }

    public static void OnResume()
    {

    }

    public static void OnPause()
    {

    }

    public static void OnStop()
    {

    }

    public static void OnDestroy()
    {

    }

    public static void OnActivityResult(int requestCode, int resultCode, Intent data)
    {

    }

    public static void OnNewIntent(Intent intent)
    {

    }

    public static void OnRestoreInstanceState(Bundle savedInstanceState)
    {

    }

    public static void OnSaveInstanceState(Bundle outState)
    {

    }

    public static void OnConfigurationChanged(Configuration newConfig)
    {

    }

    public static void OnBackPressed()
    {

    }

    /**
     * Marks only the game side as ready; it does not start the SDK.
     */
    public static void Init(){
        Log.e(TAG_SDK_LOG, "Init");

        _GameInited = true;
    }

    /**
     * Builds a device ID that does not change between calls. Each of 13 Build fields adds one
     * digit, its length mod 10 (a BRAND of "google" has length 6, which gives 6), after the prefix
     * "35". The UUID is then formed from that string's hashCode and the serial's hashCode, each
     * widened to a long.
     */
    public  static  String getUniquePsuedoID()
    {
        // "35" 加上13位由硬件信息长度拼出的数字
        String devIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        String serial = null;
        try {
            // A missing field, a refused access or a null value all throw here, so the catch below
            // substitutes a fixed serial and every such device gets the same second half.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
            return new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            // 取不到serial时使用固定值
            serial = "serial";
        }
        return new UUID(devIDShort.hashCode(), serial.hashCode()).toString();

    }

    /**
     * Sends the device ID to the game's window.iOSLoginMsg. The ID contains only hex digits and
     * dashes, so it can be placed inside the quoted script without escaping.
     */
    public static void FWisEnd(){
        Log.d("FWisEnd---6","FWisEnd");
        String userName = getUniquePsuedoID();
        Log.d("FWisEnd---33333",userName);

        final String script = String.format("window.iOSLoginMsg(\"%s\");",userName);
        // evalString touches the JavaScript engine, so the script is queued on the GL thread
        // instead of running on the caller's thread.
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });

    }

    /**
     * Only flag 0 starts the privacy and SDK flow; any other value does nothing.
     */
    public static void isShowPrivacy(final int flag){
        Log.e(TAG_SDK_LOG, "isShowPrivaly----00");
        if(flag == 0){
            InitHelper();
        }

    }

    /**
     * Asks only for READ_PHONE_STATE, with request code 0, and skips the check below API 23.
     */
    private static void CheckSelfPermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(_Activity, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(_Activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
            }
        }
    }

    /**
     * Returns true only when every entry of NeedPermissionList is granted. The first missing one
     * ends the loop.
     */
    public static boolean HasNecessaryPMSGranted()
    {
        for (int i = 0; i < NeedPermissionList.length; ++i)
            if (ActivityCompat.checkSelfPermission(_Activity, NeedPermissionList[i]) != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    /**
     * Requests only the permissions that are still missing. When all are already granted, no
     * request is made and no result callback follows.
     */
    public static void RequestNecessaryPMS()
    {
        List<String> permissionList = new ArrayList<String>();
        for (int i = 0; i < NeedPermissionList.length; ++i)
            if (ActivityCompat.checkSelfPermission(_Activity, NeedPermissionList[i]) != PackageManager.PERMISSION_GRANTED)
                permissionList.add(NeedPermissionList[i]);
        if (permissionList.size() > 0)
        {
            String[] requestList = new String[permissionList.size()];
            permissionList.toArray(requestList);
            ActivityCompat.requestPermissions(_Activity,
                    requestList,
                    REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch, so OK is the only way out,
     * and it always leads to a new permission request.
     */
    public static void ShowRequestPMSAlert(){
        AlertDialog dialog = new AlertDialog.Builder(_Activity).
                setMessage(NeedPermissionContent).
                setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        RequestNecessaryPMS();
                    }
                }).
                create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Must be given an Activity; any other Context fails the cast with ClassCastException. The
     * registered handler runs each time the user agrees in PrivacyDialog.
     */
    public static void setContext(final Context context)
    {
        _Activity = (Activity) context;

        PrivacyDialog.setListener(new PrivacyDialog.OnAgreeListener()
        {
            @Override
            public void onAgree()
            {
                try{
                    // The marker file is written before the permission check. An IO failure is
                    // swallowed, and the next InitHelper then takes the PrivacyDialog.show() branch again.
                    WriteIsShowPrivaly(_Activity);
                }catch (Exception e){
                    // nothing todo
                }

                // When permissions are still missing, the SDK is not started here. The request
                // result has to lead to InitSDK some other way.
                if (HasNecessaryPMSGranted())
                {
                    InitSDK();
                } else {
                    RequestNecessaryPMS();
                }
            }
        });
    }

    /**
     * A marker equal to the text written by WriteIsShowPrivaly means consent was already given, so
     * the SDK starts straight away without checking permissions. A missing file yields "", which
     * shows the dialog.
     */
    public static void InitHelper(){
        String show = getIsShowPrivacy(_Activity);
        Log.e(TAG_SDK_LOG, "isShowPrivaly>>>>>>" + show);
        if(show.equals("IsShowPrivaly")){
            Log.e(TAG_SDK_LOG, "isShowPrivaly>>>>>>111");
            InitSDK();
        }else{
            Log.e(TAG_SDK_LOG, "isShowPrivaly>>>>>>2222");
            PrivacyDialog.show();
        }
    }
    /**
     * The UI-thread work is only posted, so _SDKInited is set and the game is told the privacy
     * terms were accepted before MimoSdk has finished starting. Ad calls made in that window find
     * null workers.
     */
    public static void InitSDK(){
        Log.e(TAG_SDK_LOG, "Init SDK2222");
        _Activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                MimoSdk.init(_Activity, AppId, AppKey, AppToken, new IMimoSdkListener() {
                    @Override
                    public void onSdkInitSuccess()
                    {
                        Log.e(TAG_SDK_LOG, "onSdkInitSuccess");

                        // The workers are built only after a successful init. After
                        // onSdkInitFailed they stay null, and the show methods then log and return
                        // or throw into their own catch.
                        _FullScreenVideoWorker = CreateFullScreenVideo(fullVideoCodeId);
                        _RewardedVideoAdWorker = CreateRewardVideo(RewardVideoCodeId);
                        _NewsFeedAd = CreateFeed(FeedCodeId);
                        _BannerAdWorker = CreateBanner(BannerCodeId);
                    }

                    @Override
                    public void onSdkInitFailed()
                    {
                        Log.e(TAG_SDK_LOG, "onSdkInitFailed");
                    }
                });
                MimoSdk.setDebug(true);
                HyDJ.getInstance().onMainActivityCreate(_Activity);


            }
        });
        Log.e(TAG_SDK_LOG, "Init SDK3333");
        _SDKInited = true;
        InitCallback();
    }

    /**
     * Overwrites the marker file on every call; getIsShowPrivacy compares its whole content
     * against the same literal.
     */
    public static void WriteIsShowPrivaly(final Context context) throws IOException {
        File file = new File(context.getFilesDir(), _PrivacySubPath);
        FileOutputStream fout = new FileOutputStream(file);
        fout.write("IsShowPrivaly".getBytes());
        fout.close();
    }


    /**
     * Always reports "true", which produces the script window.onPrivacyAccept("true");.
     */
    public static void InitCallback(){
        Log.e(TAG_SDK_LOG, String.format("GameInited:%b && _SDKInited：%b",_GameInited , _SDKInited));

        final String script = String.format("window.onPrivacyAccept(\"%s\");","true");
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * A null worker means init has not succeeded or the last CreateRewardVideo failed; in that
     * case the call only logs.
     */
    public static void showAds(final String codeID) {
        Log.e(TAG_SDK_LOG, "ShowRewardVideo");

        if (_RewardedVideoAdWorker == null) {
            Log.e(TAG_SDK_LOG, "RewardedVideoAdWorker is null");
            return;
        }

        _NeedShowRewardVideo = true;
        _Activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try {
                    // The replacement is created right after show so the next call has a video
                    // already loading. The shown worker keeps its own listener, which still
                    // delivers this video's reward on dismissal.
                    _RewardedVideoAdWorker.show();
                    _RewardedVideoAdWorker = CreateRewardVideo(RewardVideoCodeId);
                }
                catch (Exception e) {
                    Log.e(TAG_SDK_LOG, "Show Reward Video Error: ", e);
                }
            }
        });
    }

    /**
     * Each worker gets a new listener instance, so its _Rewarded flag covers exactly one video.
     * Returns null on any SDK exception.
     */
    private static IRewardVideoAdWorker CreateRewardVideo(String codeID) {
        try {
            IRewardVideoAdWorker result = AdWorkerFactory.getRewardVideoAdWorker(_Activity, codeID, AdType.AD_REWARDED_VIDEO);
            result.setListener(new MimoRewardVideoListener() {
                // Set once the SDK grants the reward, that is, the video was watched through.
                private boolean _Rewarded = false;

                @Override
                public void onAdLoaded(int i) {

                }

                @Override
                public void onAdPresent() {

                }

                @Override
                public void onAdFailed(String message) {
                    Log.e(TAG_SDK_LOG, "Load Reward Video Failed:" + message);
                }

                @Override
                public void onAdDismissed() {
                        // The game's reward callback runs on dismissal, and only once
                        // onStimulateSuccess has granted the reward.
                        Log.e(TAG_SDK_LOG, "Load Reward Video onAdDismissed:");
                        if (!_Rewarded)
                            return;
                        //激励回调
                        SafeEvalScript(String.format("window.unityAds1(\"%s\");",
                                "unityAds1"));
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onStimulateSuccess() {
                    _Rewarded = true;
                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoComplete() {

                }
            });

            // A worker that is already ready is not loaded again.
            if (!result.isReady())
                result.load();

            return result;
        } catch (Exception e) {
            Log.e(TAG_SDK_LOG, "Video Ad Worker Error : ", e);
            return null;
        }
    }

    /**
     * The first call usually only starts a load; the listener's onAdLoaded then shows the ad once
     * it arrives. A call made while an ad is ready shows it at once. A null worker throws
     * NullPointerException, which the catch below logs.
     */
    public static void fullVideoAds(final String codeID){
        Log.e(TAG_SDK_LOG, "fullVideoAds" );

        _Activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try {
                    if (!_FullScreenVideoWorker.isReady()) {
                        _FullScreenVideoWorker.load(fullVideoCodeId);
                    } else {
                        _FullScreenVideoWorker.show();
                    }
                } catch (Exception e) {
                    Log.e(TAG_SDK_LOG, "ShowFullScreenVideoError", e);
                }
            }
        });
    }

    /**
     * The interstitial renders into the window's decor view, so it covers the whole screen,
     * including the game view.
     */
    private static IAdWorker CreateFullScreenVideo(String codeId) {
        try {
            return AdWorkerFactory.getAdWorker(_Activity, (ViewGroup)_Activity.getWindow().getDecorView(), new MimoAdListener() {

                @Override
                public void onAdPresent() {

                }

                @Override
                public void onAdLoaded(int i) {
                    try {
                        // This reads the static field instead of a local reference. The field is
                        // set as soon as this method returns, and loading starts only later in
                        // fullVideoAds, so it is filled in by the time this runs.
                        _FullScreenVideoWorker.show();
                    } catch (Exception e) {
                            Log.e(TAG_SDK_LOG, "FullScreen Video Show Error", e);
                    }
                }

                @Override
                public void onAdFailed(String message) {

                }

                @Override
                public void onAdDismissed() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onStimulateSuccess() {

                }
            }, AdType.AD_INTERSTITIAL);
        } catch (Exception Ex) {
            Log.e(TAG_SDK_LOG, "Create Fullscreen video error", Ex);
            return null;
        }
    }

    /**
     * Adds a wrap-content container to the activity's content view before the ad exists; ShowFeed
     * later fills it and positions it. A load failure is only logged, and the ad object is still
     * returned.
     */
    private static NewsFeedAd CreateFeed(String codeID) {

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        _FeedContainer = new FrameLayout(_Activity);
        _FeedContainer.setLayoutParams(params);
        FrameLayout frameLayout = _Activity.findViewById(android.R.id.content);
        frameLayout.addView(_FeedContainer);

        NewsFeedAd result = new NewsFeedAd(new MimoAdListener() {

            @Override
            public void onAdPresent() {

            }

            @Override
            public void onAdLoaded(int i) {
                Log.e(TAG_SDK_LOG, "Feed Ad Loaded");

            }

            @Override
            public void onAdFailed(String message) {
                    Log.e(TAG_SDK_LOG, "Show Feed Error: " + message);
            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onStimulateSuccess() {

            }
        });

        try {
            result.load(codeID);
        } catch (Exception e) {
            Log.e(TAG_SDK_LOG, "Load Feed Error", e);
        }

        return result;
    }

    /**
     * Margins and size are in pixels, and each call replaces the container's layout params. Needs
     * _NewsFeedAd and _FeedContainer from a successful init; before that, it only logs.
     */
    public static void ShowFeed(final int leftMargin, final int topMargin, final int width, final int height)
    {
        _Activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (_NewsFeedAd == null) {
                    Log.e(TAG_SDK_LOG, "NewsFeedAd is null");
                    return;
                }
                if (_FeedView == null) {
                    // The ad view is built on the first call that finds one. Later calls just
                    // make the container visible again, since HideFeed keeps _FeedView.
                    _FeedView = _NewsFeedAd.updateAdView(null, 0);
                    if (_FeedView != null)
                    {
                        // With scaleY at 1.1 around the default vertical pivot, the ad is drawn
                        // 10% taller, overflowing its box by 5% above and below.
                        _FeedContainer.addView(_FeedView);
                        _FeedContainer.setVisibility(View.VISIBLE);
                        _FeedView.setPivotX(0.0f);
                        _FeedView.setScaleY(1.1f);
                    }
                    else
                    {
                        // When no ad view is available yet, the game is asked to hide its own feed
                        // placeholder. The container still gets the background and layout set
                        // below, and the next call tries to build the view again.
                        SafeEvalScript("window.sdk.hideFeed();");
                    }
                } else {
                    _FeedContainer.setVisibility(View.VISIBLE);
                }
                _FeedContainer.setBackgroundColor(Color.YELLOW);
                // For example, ShowFeed(20, 300, 600, 400) puts a 600x400 box 20px from the left
                // and 300px from the top of the content view.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                layoutParams.leftMargin = leftMargin;
                layoutParams.topMargin = topMargin;
                _FeedContainer.setLayoutParams(layoutParams);

                // Only video feed ads have a controller; for a static ad the null check skips
                // playback.
                VideoController controller = _NewsFeedAd.getVideoController();
                if (controller != null)
                {
                    controller.start();
                }

            }
        });

    }

    /**
     * GONE removes the container from layout but keeps _FeedView, which ShowFeed reuses on the
     * next call.
     */
    public static void HideFeed()
    {
        _Activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (_FeedContainer != null)
                    _FeedContainer.setVisibility(View.GONE);
            }
        });
    }

        public static void showOpenAd(){

        }

    /**
     * Ad callbacks do not arrive on the GL thread, so each script is posted there before it is
     * evaluated.
     */
    private static void SafeEvalScript(final String script) {

        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * The container is bottom-aligned in the content view, so the banner sits at the bottom of the
     * screen. If creation throws, the method returns whatever _BannerAdWorker already held, which
     * is null on the first call.
     */
    private static IAdWorker CreateBanner(String codeId) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;

        _BannerContainer = new FrameLayout(_Activity);
        _BannerContainer.setLayoutParams(params);
        FrameLayout frameLayout = _Activity.findViewById(android.R.id.content);
        frameLayout.addView(_BannerContainer);

        try {
            _BannerAdWorker = AdWorkerFactory.getAdWorker(_Activity, _BannerContainer, new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    Log.e(TAG_SDK_LOG, "onAdPresent");
                }

                @Override
                public void onAdDismissed() {

                }

                @Override
                public void onAdLoaded(int i) {

                }

                @Override
                public void onAdFailed(String message) {
                    Log.e(TAG_SDK_LOG, "Banner---onAdFailed" + message);
                }

                @Override
                public void onAdClick() {

                    Log.e(TAG_SDK_LOG, "onAdClick");
                }

                @Override
                public void onStimulateSuccess() {

                }
            }, AdType.AD_BANNER);
        } catch (Exception e) {

            Log.e(TAG_SDK_LOG, "Create Banner Error :" + e);
        }


        return _BannerAdWorker;
    }

    /**
     * Loads and shows in one step with BannerCodeId. A null worker throws inside the try and is
     * only logged.
     */
    public static void showBannerAds1(final String codeID){
        Log.e(TAG_SDK_LOG, "Show Banner ");

        _Activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try {
                    _BannerAdWorker.loadAndShow(BannerCodeId);
                }
                catch (Exception e) {
                    Log.e(TAG_SDK_LOG, "Show Banner Error:" + e);
                }
            }
        });
    }

    /**
     * Recycles the banner worker rather than hiding its container, and the field still holds the
     * recycled worker afterwards.
     */
    public static void hiddenBanner(){
        Log.e(TAG_SDK_LOG, "hiddenBanner Banner " );

        _Activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try {
                    _BannerAdWorker.recycle();
                }
                catch (Exception e) {
                    Log.e(TAG_SDK_LOG, "Hide Banner Error:" + e);
                }
            }
        });


    }

    // 初始化SID相关
    private static void InitSID(Context context) {
        _SID = CreateSID(context);
        Log.e(TAG_SDK_LOG, "+++++++++++++++++++++++++++");
    }

    /**
     * Synchronized so two callers cannot both find the file missing and write different IDs. The
     * first call stores a random UUID, and every later call reads that same value back until app
     * data is cleared. Failures come out unchecked as RuntimeException.
     */
    private static final synchronized String CreateSID(final Context context) {
        File file = new File(context.getFilesDir(), _SIDSubPath);
        try {
            if (!file.exists()) {
                WriteFileData(file, UUID.randomUUID().toString());
            }
            return ReadFileData(file);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Compares calendar dates in the default time zone. For example, 23:59 and 00:01 on the next
     * day give different strings, so the result is false.
     */
    private static boolean IsSameDay(Date lhs, Date rhs) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String lday = sdf.format(lhs);
        String rday = sdf.format(rhs);
        if (lday.equals(rday)) {
            return true;
        }
        return false;
    }



    /**
     * Returns "" when no marker exists. A read failure is rethrown as RuntimeException, which
     * escapes InitHelper.
     */
    private static final String getIsShowPrivacy(final Context context) {
        File file = new File(context.getFilesDir(), _PrivacySubPath);
        String marker = "";
        try {
            if (file.exists()) {
                marker = ReadFileData(file);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return marker;
    }



    /**
     * Replaces any existing content and encodes with the platform default charset, which
     * ReadFileData also uses.
     */
    private static void WriteFileData(File file, String data) throws IOException {
        FileOutputStream fout = new FileOutputStream(file);
        fout.write(data.getBytes());
        fout.close();
    }

    /**
     * Reads the whole file into memory; the long length is cast to int, so this suits only small
     * files like the two here.
     */
    private static String ReadFileData(File file) throws IOException {
        RandomAccessFile rfile = new RandomAccessFile(file, "r");
        byte[] bytes = new byte[(int) rfile.length()];
        rfile.readFully(bytes);
        rfile.close();
        return new String(bytes);
    }




}
