// Stand-in for the payment SDK (not rebuilt): it is handed the activity and makes no payment.
package com.xiaomi.hy.dj;

import android.app.Activity;

public class HyDJ
{
    private static final HyDJ _Instance = new HyDJ();

    public static HyDJ getInstance()
    {
        return _Instance;
    }

    public void onMainActivityCreate(Activity activity)
    {
    }
}
