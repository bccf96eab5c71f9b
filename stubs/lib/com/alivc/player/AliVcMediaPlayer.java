/*
 * Plain stand-in for the Aliyun video player SDK (com.alivc.player), which is not served and is a
 * player not rebuilt here. The app only initialises it; no player is ever made.
 */
package com.alivc.player;

import android.content.Context;

public class AliVcMediaPlayer {
    public static void init(Context context) {
    }
}
