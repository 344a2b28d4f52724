// Stand-in for the Unity engine's player view (engine not rebuilt): a solid colour that logs pause and resume.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(0xFF1E3A5F);
    }

    /**
     * Only logs, whereas Unity's player pauses and resumes the engine.
     */
    public void pause() { Log.d("UnityPlayer", "pause"); }
    public void resume() { Log.d("UnityPlayer", "resume"); }
}
