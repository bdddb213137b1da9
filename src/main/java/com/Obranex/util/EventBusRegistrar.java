package com.Obranex.util;

public class EventBusRegistrar {
    /**
     * Calls register only when isRegistered returns false for this subscriber.
     */
    public static void registerIfNotRegistered(Object subscriber) {
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }
}
