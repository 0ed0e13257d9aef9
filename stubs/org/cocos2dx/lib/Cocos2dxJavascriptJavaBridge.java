// Stand-in for the engine's JS-Java bridge (the engine is not rebuilt). There is no JS engine, so
// each script the game is handed is logged, and a run shows what the game is told.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge
{
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script)
    {
        Log.i(TAG, script);
    }
}
