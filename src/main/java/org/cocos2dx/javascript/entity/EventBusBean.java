package org.cocos2dx.javascript.entity;

/**
 * How the prize dialog ended, for the wheel page: "dialog" (closed without taking the prize),
 * "close" (prize taken) or "spclose" (prize taken, with the gift toast).
 */
public class EventBusBean {
    private final String type;

    public EventBusBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
