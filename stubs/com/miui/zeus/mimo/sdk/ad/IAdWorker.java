// Stand-in for the ad SDK's ad worker (the SDK is not rebuilt).
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker
{
    boolean isReady();

    void load(String codeId);

    void show();

    void loadAndShow(String codeId);

    void recycle();
}
