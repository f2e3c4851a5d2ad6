package com.heytap.msp.mobad.api.params;

import android.view.View;

/**
 * Stand-in for Oppo's ad SDK: one served templet ad.
 */
public interface INativeTempletAdView {
    View getAdView();

    void render();

    void destroy();
}
