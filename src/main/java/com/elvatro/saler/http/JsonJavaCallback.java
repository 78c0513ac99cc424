package com.elvatro.saler.http;

/**
 * The callback of the rs-java endpoints. Their replies are parsed like any other; the envelope
 * text comes in LzyResponse.message there.
 */
public abstract class JsonJavaCallback<T> extends Callback<T> {
}
