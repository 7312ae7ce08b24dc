// Stand-in for the Cocos2d-x bridge to the game's script: logs the line that the script would run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "evalString";

    /**
     * Only logs the call, whereas the engine runs it as script.
     */
    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
