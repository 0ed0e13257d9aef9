/*
 * Shows a consent dialog on the activity given to setActivity, and when its positive button is
 * pressed it calls the listener given to setListener. Both are held in statics, so setActivity and
 * setListener must run before show.
 */
package com.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The privacy consent. show() shows it; agreeing calls the listener given to setListener.
 */
public class PrivacyDialog
{
    public interface OnAgreeListener
    {
        void onAgree();
    }

    public static final String PrivacyContent = "欢迎来到游戏！\n为向您提供游戏服务，我们会获取设备的唯一标识和定位信息，并接入广告与支付服务。请您阅读并同意隐私政策后开始游戏。";

    /**
     * AppActivity.onCreate sets this field, so it refers to the most recently created activity.
     */
    private static Activity _Activity = null;
    private static OnAgreeListener _Listener = null;

    public static void setActivity(Activity activity)
    {
        _Activity = activity;
    }

    public static void setListener(OnAgreeListener listener)
    {
        _Listener = listener;
    }

    public static void show()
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
                                // Runs on the UI thread once the button is clicked, and
                                // AlertDialog then dismisses the dialog itself.
                                _Listener.onAgree();
                            }
                        }).
                        create();
                // Together with the next line this blocks Back and outside taps, so pressing the
                // positive button is the only way to close the dialog.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }
}
