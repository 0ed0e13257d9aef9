// Stand-in for the ad SDK's init listener (the SDK is not rebuilt).
package com.miui.zeus.mimo.sdk.api;

public interface IMimoSdkListener
{
    void onSdkInitSuccess();

    void onSdkInitFailed();
}
