// Stand-in for the engine's helper (the engine is not rebuilt). There is no GL thread without the
// renderer, so a task for it runs at once.
package org.cocos2dx.lib;

public class Cocos2dxHelper
{
    public static void runOnGLThread(Runnable task)
    {
        task.run();
    }
}
