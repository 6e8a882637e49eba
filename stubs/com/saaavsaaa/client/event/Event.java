// Stand-in for the outside event library com.saaavsaaa.client.event, which no registry here serves.
package com.saaavsaaa.client.event;

public interface Event {

    /**
     * The type that EventCenter hands this event on by.
     */
    Object getType();
}
