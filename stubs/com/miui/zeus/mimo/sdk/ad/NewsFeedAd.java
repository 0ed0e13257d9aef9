// Stand-in for the ad SDK's feed ad (the SDK is not rebuilt): the load finishes on the main
// thread's next turn, and from then its ad view is a plain blue placeholder. It has no video.
package com.miui.zeus.mimo.sdk.ad;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;

public class NewsFeedAd
{
    private final MimoAdListener _Listener;
    private View _View = null;

    public NewsFeedAd(MimoAdListener listener)
    {
        _Listener = listener;
    }

    public void load(String codeId)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                _View = AdWorkerFactory.Placeholder(MimoSdk.getContext(), Color.BLUE, ViewGroup.LayoutParams.MATCH_PARENT);
                _Listener.onAdLoaded(1);
            }
        });
    }

    public View updateAdView(View convertView, int position)
    {
        return _View;
    }

    public VideoController getVideoController()
    {
        return null;
    }
}
