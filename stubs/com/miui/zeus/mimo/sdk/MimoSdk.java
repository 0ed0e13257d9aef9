// Stand-in for the ad SDK (not rebuilt): init always succeeds, and keeps the context for the ad
// views.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk
{
    private static Context _Context = null;

    public static void init(Context context, String appId, String appKey, String appToken, IMimoSdkListener listener)
    {
        _Context = context;
        listener.onSdkInitSuccess();
    }

    public static void setDebug(boolean debug)
    {
    }

    public static Context getContext()
    {
        return _Context;
    }
}
