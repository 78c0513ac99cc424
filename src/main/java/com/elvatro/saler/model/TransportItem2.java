/*
 * Holds one flat tracking row built by TransportInfo.getDatalist: a status description, a time and
 * a message. The status is an empty string on the rows that list the items of a group.
 */
package com.elvatro.saler.model;

public class TransportItem2 {
    private String status_desc;
    private String trace_time;
    private String trace_message;


    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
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
