package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command's example (not part of `mvn test`): the engine cannot run here, so this starts
 * AppActivity under Robolectric and plays the game's scripts and the player, printing the log.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart
{
    @Test
    public void Run()
    {
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        SDKHelper.Init();
        SDKHelper.isShowPrivacy(0);
        SDKHelperTest.Agree();
        SDKHelperTest.Answer(activity, true);
        SDKHelper.FWisEnd();
        SDKHelper.showAds(SDKHelper.RewardVideoCodeId);
        SDKHelper.fullVideoAds(SDKHelper.fullVideoCodeId);
        shadowOf(Looper.getMainLooper()).idle();
        SDKHelper.ShowFeed(0, 0, 600, 300);
        SDKHelper.HideFeed();
        SDKHelper.showBannerAds1(SDKHelper.BannerCodeId);
        SDKHelper.hiddenBanner();
    }
}
