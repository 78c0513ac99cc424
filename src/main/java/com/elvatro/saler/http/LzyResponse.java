package com.elvatro.saler.http;

import java.io.Serializable;

/**
 * The server's reply envelope, filled by Gson. code 200 is success and 401 an expired login. The
 * rs-java endpoints put their text in message, the others in msg.
 */
public class LzyResponse<T> implements Serializable {

    public int code;
    public String msg;
    public String message;
    public T data;
}
