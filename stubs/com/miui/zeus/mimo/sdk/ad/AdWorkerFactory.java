// Stand-in for the ad SDK's workers (the SDK is not rebuilt): an ad is a plain placeholder view,
// one solid colour per kind of ad, in the container the worker was given. A reward video plays
// through at once, unless PlayToEnd is false: then the player closes it before its end.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

/**
 * One Worker serves both banner-style and reward video ads: load() marks it ready and reports one
 * ad to its listener at once, and show() uses up that readiness, so each show needs a fresh load,
 * and for a reward video, setListener must come before load or show.
 */
public class AdWorkerFactory
{
    public static boolean PlayToEnd = true;

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type)
    {
        return new Worker(context, container, listener, type);
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String codeId, AdType type)
    {
        return new Worker(context, null, null, type);
    }

    static View Placeholder(Context context, int color, int height)
    {
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    private static class Worker implements IAdWorker, IRewardVideoAdWorker
    {
        private final Context _Context;
        private final ViewGroup _Container;
        private final AdType _Type;
        private MimoAdListener _Listener;
        private boolean _Ready = false;
        private View _View = null;

        Worker(Context context, ViewGroup container, MimoAdListener listener, AdType type)
        {
            _Context = context;
            _Container = container;
            _Listener = listener;
            _Type = type;
        }

        public void setListener(MimoRewardVideoListener listener)
        {
            _Listener = listener;
        }

        public boolean isReady()
        {
            return _Ready;
        }

        public void load()
        {
            _Ready = true;
            _Listener.onAdLoaded(1);
        }

        public void load(String codeId)
        {
            load();
        }

        public void loadAndShow(String codeId)
        {
            load();
            show();
        }

        public void show()
        {
            if (!_Ready)
            {
                _Listener.onAdFailed("no ad loaded");
                return;
            }
            _Ready = false;
            if (_Type == AdType.AD_REWARDED_VIDEO)
            {
                MimoRewardVideoListener listener = (MimoRewardVideoListener) _Listener;
                listener.onAdPresent();
                listener.onVideoStart();
                if (PlayToEnd)
                {
                    listener.onVideoComplete();
                    listener.onStimulateSuccess();
                }
                listener.onAdDismissed();
                return;
            }
            recycle();
            boolean banner = _Type == AdType.AD_BANNER;
            _View = Placeholder(_Context, banner ? Color.GREEN : Color.RED, banner ? 150 : ViewGroup.LayoutParams.MATCH_PARENT);
            _Container.addView(_View);
            _Listener.onAdPresent();
        }

        public void recycle()
        {
            if (_View != null)
                _Container.removeView(_View);
            _View = null;
        }
    }
}
