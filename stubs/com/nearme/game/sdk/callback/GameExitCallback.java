package com.nearme.game.sdk.callback;

/**
 * Stand-in for Oppo's game center SDK: the exit confirmation.
 */
public interface GameExitCallback {
    void exitGame();
}
