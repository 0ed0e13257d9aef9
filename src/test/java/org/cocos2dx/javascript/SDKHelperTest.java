/*
 * Drives AppActivity and SDKHelper under Robolectric through launch, consent, permissions, SDK
 * start, login id and each kind of ad. It checks the scripts logged under the bridge's tag,
 * SDKHelper's log lines, dialogs, permission requests and views. Before each test it resets
 * SDKHelper's statics by reflection and builds a fresh activity, so no consent, worker or view
 * carries over from one test to the next. GameStart also uses Agree and Answer to act for the
 * player and the system.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.a.a.PrivacyDialog;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SDKHelperTest
{
    /**
     * The exact script the game receives once the SDKs start, which several tests expect to be the
     * first script.
     */
    static final String Accept = "window.onPrivacyAccept(\"true\");";

    private ActivityController<AppActivity> _Controller;
    private AppActivity _Activity;

    @Before
    public void Start() throws Exception
    {
        // SDKHelper keeps its state in statics, which outlive each test's activity.
        for (Field field : SDKHelper.class.getDeclaredFields())
        {
            // Finals are left alone and int fields keep their values. Every other static is reset:
            // booleans to false, because a primitive field cannot be set to null, and all the rest
            // to null.
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()) && field.getType() != int.class)
            {
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? false : null);
            }
        }
        // This is static too, so each test begins with videos that play to the end unless it turns
        // this off.
        AdWorkerFactory.PlayToEnd = true;
        // setup runs create through resume, so AppActivity.onCreate has already handed the
        // activity to SDKHelper and PrivacyDialog before any test body runs.
        _Controller = Robolectric.buildActivity(AppActivity.class).setup();
        _Activity = _Controller.get();
    }

    /** The scripts the game has been told, as the engine stand-in logs them. */
    static List<String> Scripts()
    {
        return Messages(Cocos2dxJavascriptJavaBridge.TAG);
    }

    static List<String> Messages(String tag)
    {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    /** The player presses the positive button of the dialog on top. */
    static void Agree()
    {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs tasks that the click posted to the main looper so that the caller sees their
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system answers the last permission request. */
    static void Answer(AppActivity activity, boolean grant)
    {
        // This is null if nothing was requested, so callers must have agreed to the consent before
        // calling.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (grant)
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Robolectric only records the request and never answers it, so the callback is called
        // here by hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void StartSDK() throws Exception
    {
        // Writing the marker first makes isShowPrivacy(0) skip the dialog and start the SDKs
        // straight away.
        SDKHelper.WriteIsShowPrivaly(_Activity);
        SDKHelper.isShowPrivacy(0);
    }

    private FrameLayout Content(int index)
    {
        // Index 0 is the feed container and index 1 is the bottom-aligned banner container.
        return (FrameLayout) ((ViewGroup) _Activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    private static void AssertPlace(View view, int left, int top, int width, int height)
    {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(Arrays.asList(left, top, width, height), Arrays.asList(params.leftMargin, params.topMargin, params.width, params.height));
    }

    // 1. Start
    @Test
    public void LauncherStartsTheActivityWhichSDKHelperAndTheConsentUse()
    {
        Intent launch = _Activity.getPackageManager().getLaunchIntentForPackage(_Activity.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        // Runs each lifecycle hook that AppActivity forwards before any SDK has started; the test
        // fails if any of them throws.
        _Controller.pause().stop().restart().start().resume().newIntent(new Intent());
        // The fresh application has no permissions granted yet, so the consent dialog must still
        // appear next.
        assertFalse(SDKHelper.HasNecessaryPMSGranted());
        SDKHelper.isShowPrivacy(0);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    // 2. Game ready
    @Test
    public void InitMarksTheGameReady()
    {
        // One call runs before Init and one after, so the two log lines differ only in the
        // game-ready flag.
        SDKHelper.InitCallback();
        SDKHelper.Init();
        SDKHelper.InitCallback();
        List<String> logs = Messages(SDKHelper.TAG_SDK_LOG);
        assertTrue(logs.contains("GameInited:false && _SDKInited：false"));
        assertTrue(logs.contains("GameInited:true && _SDKInited：false"));
    }

    // 3. Privacy consent
    @Test
    public void FirstRunConsentWritesMarkerAndAsksPermissions() throws Exception
    {
        SDKHelper.isShowPrivacy(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(PrivacyDialog.PrivacyContent, shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        Agree();
        // The marker file in the files directory holds exactly this text, and a later run that
        // finds it skips the consent.
        assertEquals("IsShowPrivaly", new String(Files.readAllBytes(new File(_Activity.getFilesDir(), "isShowPrivacy").toPath())));
        PermissionsRequest request = shadowOf(_Activity).getLastRequestedPermission();
        assertEquals(SDKHelper.REQUEST_PERMISSIONS_CODE, request.requestCode);
        assertArrayEquals(SDKHelper.NeedPermissionList, request.requestedPermissions);
        // Nothing reaches the game until the permission answer arrives.
        assertTrue(Scripts().isEmpty());
    }

    @Test
    public void ConsentWithPermissionsGrantedStartsSDKs()
    {
        shadowOf(_Activity.getApplication()).grantPermissions(SDKHelper.NeedPermissionList);
        SDKHelper.isShowPrivacy(0);
        Agree();
        assertNull(shadowOf(_Activity).getLastRequestedPermission());
        assertEquals(Arrays.asList(Accept), Scripts());
    }

    @Test
    public void OtherFlagStartsNothing()
    {
        SDKHelper.isShowPrivacy(1);
        // With flag 1, neither a dialog, a request nor a script follows, even though no marker has
        // been written.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(_Activity).getLastRequestedPermission());
        assertTrue(Scripts().isEmpty());
    }

    // 4. Permissions
    @Test
    public void DeniedPermissionsShowAlertWhoseOkAsksAgain()
    {
        SDKHelper.isShowPrivacy(0);
        Agree();
        PermissionsRequest first = shadowOf(_Activity).getLastRequestedPermission();
        Answer(_Activity, false);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(SDKHelper.NeedPermissionContent, shadowOf(alert).getMessage());
        assertFalse(shadowOf(alert).isCancelable());
        Agree();
        PermissionsRequest again = shadowOf(_Activity).getLastRequestedPermission();
        // Getting a new request object shows that the alert's button asked again, rather than the
        // first request being read a second time.
        assertNotSame(first, again);
        assertEquals(SDKHelper.REQUEST_PERMISSIONS_CODE, again.requestCode);
        assertTrue(Scripts().isEmpty());
    }

    @Test
    public void GrantedPermissionsStartSDKs()
    {
        SDKHelper.isShowPrivacy(0);
        Agree();
        Answer(_Activity, true);
        assertEquals(Arrays.asList(Accept), Scripts());
    }

    // 5. SDK start, on a later run: the marker is there, so no consent is asked
    @Test
    public void LaterRunStartsSDKsAtOnce() throws Exception
    {
        StartSDK();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList(Accept), Scripts());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) Content(1).getLayoutParams()).gravity);
    }

    // 6. Login id
    @Test
    public void LoginIdIsHandedToTheGame()
    {
        SDKHelper.FWisEnd();
        String id = SDKHelper.getUniquePsuedoID();
        // Round-tripping through UUID.fromString proves the id is in canonical lower-case UUID
        // form.
        assertEquals(id, UUID.fromString(id).toString());
        assertEquals(Arrays.asList("window.iOSLoginMsg(\"" + id + "\");"), Scripts());
    }

    // 7. Reward video
    @Test
    public void RewardVideoRewardsOnDismissAndLoadsAFreshOne() throws Exception
    {
        StartSDK();
        SDKHelper.showAds(SDKHelper.RewardVideoCodeId);
        SDKHelper.showAds(SDKHelper.RewardVideoCodeId);
        String reward = "window.unityAds1(\"unityAds1\");";
        // Two shows give two rewards, so after each dismissal a new video is loaded and ready for
        // the next call.
        assertEquals(Arrays.asList(Accept, reward, reward), Scripts());
    }

    @Test
    public void RewardVideoClosedBeforeItsEndGivesNoReward() throws Exception
    {
        StartSDK();
        AdWorkerFactory.PlayToEnd = false;
        SDKHelper.showAds(SDKHelper.RewardVideoCodeId);
        // The video is dismissed without onStimulateSuccess, so the game gets no reward script.
        assertEquals(Arrays.asList(Accept), Scripts());
    }

    @Test
    public void RewardVideoBeforeSDKStartIsOnlyLogged()
    {
        SDKHelper.showAds(SDKHelper.RewardVideoCodeId);
        assertTrue(Messages(SDKHelper.TAG_SDK_LOG).contains("RewardedVideoAdWorker is null"));
        assertTrue(Scripts().isEmpty());
    }

    // 8. Interstitial
    @Test
    public void InterstitialLoadsThenShows() throws Exception
    {
        StartSDK();
        ViewGroup decor = (ViewGroup) _Activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        SDKHelper.fullVideoAds(SDKHelper.fullVideoCodeId);
        // The interstitial becomes one more direct child of the window's decor view, not of the
        // content frame.
        assertEquals(before + 1, decor.getChildCount());
    }

    // 9. Feed ad
    @Test
    public void FeedShowsAtTheGivenPixels() throws Exception
    {
        StartSDK();
        // The feed load completes on a later turn of the main looper; without this idle, ShowFeed
        // would find no ad yet.
        shadowOf(Looper.getMainLooper()).idle();
        SDKHelper.ShowFeed(10, 20, 300, 200);
        FrameLayout container = Content(0);
        AssertPlace(container, 10, 20, 300, 200);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1.1f, container.getChildAt(0).getScaleY(), 0);
    }

    @Test
    public void HiddenFeedShowsTheSameViewAgainAtTheNewPlace() throws Exception
    {
        StartSDK();
        shadowOf(Looper.getMainLooper()).idle();
        SDKHelper.ShowFeed(10, 20, 300, 200);
        FrameLayout container = Content(0);
        View feed = container.getChildAt(0);
        SDKHelper.HideFeed();
        assertEquals(View.GONE, container.getVisibility());
        SDKHelper.ShowFeed(30, 40, 320, 220);
        assertEquals(View.VISIBLE, container.getVisibility());
        AssertPlace(container, 30, 40, 320, 220);
        assertEquals(1, container.getChildCount());
        // Hiding keeps the view, so a later show moves and reveals the same container rather than
        // adding a second ad.
        assertSame(feed, container.getChildAt(0));
    }

    @Test
    public void FeedNotYetLoadedTellsTheGameAndShowsOnceLoadedAfterAHide() throws Exception
    {
        StartSDK();
        SDKHelper.ShowFeed(10, 20, 300, 200);
        // When the ad has not finished loading, ShowFeed hands hideFeed back to the game.
        assertEquals(Arrays.asList(Accept, "window.sdk.hideFeed();"), Scripts());
        SDKHelper.HideFeed();
        // The load completes here, after the hide, and the next ShowFeed shows the ad in a single
        // child.
        shadowOf(Looper.getMainLooper()).idle();
        SDKHelper.ShowFeed(10, 20, 300, 200);
        FrameLayout container = Content(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void FeedBeforeSDKStartIsOnlyLogged()
    {
        SDKHelper.ShowFeed(10, 20, 300, 200);
        SDKHelper.HideFeed();
        // Before the SDK start neither call reaches the game, and at least one of them logs that
        // the feed ad is null.
        assertTrue(Messages(SDKHelper.TAG_SDK_LOG).contains("NewsFeedAd is null"));
        assertTrue(Scripts().isEmpty());
    }

    // 10. Banner
    @Test
    public void BannerShowsThenRecycles() throws Exception
    {
        StartSDK();
        FrameLayout banner = Content(1);
        SDKHelper.showBannerAds1(SDKHelper.BannerCodeId);
        assertEquals(1, banner.getChildCount());
        SDKHelper.hiddenBanner();
        // hiddenBanner removes the banner view, and the next show adds a new one to the same
        // container.
        assertEquals(0, banner.getChildCount());
        SDKHelper.showBannerAds1(SDKHelper.BannerCodeId);
        assertEquals(1, banner.getChildCount());
    }
}
