// Stand-in for the ad SDK's video controller (the SDK is not rebuilt).
package com.miui.zeus.mimo.sdk.ad;

public interface VideoController
{
    void start();
}
