/*
 * Serializable class that declares nothing beyond the interface it implements.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class ReplaceProduct implements Serializable {
}
