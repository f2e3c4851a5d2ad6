/*
 * Body for the batch event upload: it inherits every security and device field from
 * BaseSecurityCondition, whose constructor runs first, and adds the events payload as a single
 * string plus a fixed SDK version. EventsBean describes one event record with its own channel,
 * version, timestamp and free-form ext map.
 */
package com.ixmebex.analytics.network.model;

import java.util.HashMap;

public final class EventBatchLogCondition extends BaseSecurityCondition {

    /**
     * Holds the events as one string rather than a list of EventsBean, so callers serialize the
     * batch before setting it.
     */
    private String events;

    /**
     * sdk 版本号
     */
    private String sdkVersion;

    /**
     * The super constructor has already filled the signed base fields before the version is set
     * here.
     */
    public EventBatchLogCondition() {
        setSdkVersion("1.7.1.23-beta");
    }


    public String getEvents() {
        return events;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setEvents(String events) {
        this.events = events;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public static class EventsBean {
        private String event;
        private String version;
        private String channel;

        private String sdkVersion;//sdk版本号
        /**
         * A primitive long, so an unset timestamp serializes as 0 and never as null.
         */
        private long timestamp;

        /**
         * Typed as a HashMap so extra properties of any JSON-serializable type can be attached to
         * one event.
         */
        private HashMap<String, Object> ext;

        public String getChannel() {
            return channel;
        }

        public String getEvent() {
            return event;
        }

        public HashMap<String, Object> getExt() {
            return ext;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getVersion() {
            return version;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public void setExt(HashMap<String, Object> ext) {
            this.ext = ext;
        }

        public void setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
