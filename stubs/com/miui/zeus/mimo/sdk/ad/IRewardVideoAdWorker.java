// Stand-in for the ad SDK's reward video worker (the SDK is not rebuilt).
package com.miui.zeus.mimo.sdk.ad;

import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;

public interface IRewardVideoAdWorker
{
    void setListener(MimoRewardVideoListener listener);

    boolean isReady();

    void load();

    void show();
}
