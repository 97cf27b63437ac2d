/*
 * Declares a serializable class with no fields or methods.
 */
package com.model;

import java.io.Serializable;

public class NodeDetailsRequest implements Serializable {
}
