/*
 * Holds the integer popup type that popFinishAd posts as a sticky EventBus event.
 */
package org.cocos2dx.javascript.entity;

public class CsjNativeBean {
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
