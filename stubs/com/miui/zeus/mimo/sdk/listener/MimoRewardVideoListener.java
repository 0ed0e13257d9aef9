// Stand-in for the ad SDK's reward video listener (the SDK is not rebuilt).
package com.miui.zeus.mimo.sdk.listener;

public interface MimoRewardVideoListener extends MimoAdListener
{
    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();
}
