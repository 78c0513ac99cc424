/*
 * A Serializable class with no fields or methods.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
