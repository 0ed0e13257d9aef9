package com.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The privacy consent. a() shows it; agreeing calls the listener given to a(b_2).
 */
public class c_2
{
    public interface b_2
    {
        void a();
    }

    public static final String PrivacyContent = "欢迎来到游戏！\n为向您提供游戏服务，我们会获取设备的唯一标识和定位信息，并接入广告与支付服务。请您阅读并同意隐私政策后开始游戏。";

    private static Activity _Activity = null;
    private static b_2 _Listener = null;

    public static void a(Activity activity)
    {
        _Activity = activity;
    }

    public static void a(b_2 listener)
    {
        _Listener = listener;
    }

    public static void a()
    {
        // Called from the game's scripts, so the dialog is built on the UI thread.
        _Activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AlertDialog dialog = new AlertDialog.Builder(_Activity).
                        setMessage(PrivacyContent).
                        setPositiveButton("同意", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                _Listener.a();
                            }
                        }).
                        create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }
}
