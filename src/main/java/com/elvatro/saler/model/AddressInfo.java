/*
 * A Serializable class with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class AddressInfo implements Serializable {
}
