/*
 * Holds one tracking entry with an id, a time and a message, all as Strings; TransportInfo copies
 * the time and message of each entry into a TransportItem2 row.
 */
package com.elvatro.saler.model;

public class TransportItem {

    private String id;
    private String trace_time;
    private String trace_message;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrace_time() {
        return trace_time;
    }

    public void setTrace_time(String trace_time) {
        this.trace_time = trace_time;
    }

    public String getTrace_message() {
        return trace_message;
    }

    public void setTrace_message(String trace_message) {
        this.trace_message = trace_message;
    }

}
