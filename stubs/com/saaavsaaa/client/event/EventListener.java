// Stand-in for the outside event library com.saaavsaaa.client.event, which no registry here serves.
package com.saaavsaaa.client.event;

public interface EventListener {

    /**
     * EventCenter waits until this is true before it hands the listener an event.
     */
    boolean ready();

    void process(Event event);
}
