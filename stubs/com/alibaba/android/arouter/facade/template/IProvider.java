package com.alibaba.android.arouter.facade.template;

import android.content.Context;

/**
 * Stand-in for ARouter's provider interface (see ARouter in this folder).
 */
public interface IProvider {
    void init(Context context);
}
