package com.Obranex.util;

public class EventBusRegistrar {
    /**
     * Calls p only when j returns false for this subscriber.
     */
    public static void registerIfNotRegistered(Object subscriber) {
        if (!i.b.a.c_2.c().j(subscriber)) {
            i.b.a.c_2.c().p(subscriber);
        }
    }
}
