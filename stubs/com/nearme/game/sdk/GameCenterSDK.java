package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.nearme.game.sdk.callback.GameExitCallback;

/**
 * Stand-in for Oppo's game center SDK (a game service that can't be had): keeps its init;
 * the exit confirmation is given at once.
 */
public class GameCenterSDK {
    private static final GameCenterSDK INSTANCE = new GameCenterSDK();
    public static String appSecret;
    public static Context context;

    public static void init(String appSecret, Context context) {
        GameCenterSDK.appSecret = appSecret;
        GameCenterSDK.context = context;
    }

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        callback.exitGame();
    }
}
