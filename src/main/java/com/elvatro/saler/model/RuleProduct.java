/*
 * Empty Serializable type; it has no fields, methods or constructor declared.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class RuleProduct implements Serializable {
}
