// Stand-in for the ad SDK's ad listener (the SDK is not rebuilt).
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener
{
    void onAdPresent();

    void onAdLoaded(int count);

    void onAdFailed(String message);

    void onAdDismissed();

    void onAdClick();

    void onStimulateSuccess();
}
