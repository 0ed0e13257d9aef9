// Stand-in for the ad SDK's kinds of ad (the SDK is not rebuilt).
package com.xiaomi.ad.common.pojo;

public enum AdType
{
    AD_INTERSTITIAL, AD_REWARDED_VIDEO, AD_BANNER
}
