// Stand-in for the outside event library com.saaavsaaa.client.event, which no registry here serves.
package com.saaavsaaa.client.event;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One listener per event type; once started, a daemon thread hands the posted events, in order,
 * to their type's listener.
 */
public enum EventCenter {

    INSTANCE;

    private final Map<Object, EventListener> listeners = new ConcurrentHashMap<>();
    private final BlockingQueue<Event> events = new LinkedBlockingQueue<>();
    private Thread dispatcher;

    public void updateListener(Object type, EventListener listener) {
        listeners.put(type, listener);
    }

    /**
     * Queues the event; one whose type has no listener is dropped.
     */
    public void post(Event event) {
        if(listeners.containsKey(event.getType())) {
            events.add(event);
        }
    }

    public synchronized void start() {
        if(dispatcher != null) {
            return;
        }
        dispatcher = new Thread(this::dispatch, "event-center");
        dispatcher.setDaemon(true);
        dispatcher.start();
    }

    private void dispatch() {
        try {
            while(true) {
                Event event = events.take();
                EventListener listener = listeners.get(event.getType());
                while(!listener.ready()) {
                    Thread.sleep(10);
                }
                try {
                    listener.process(event);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
