/*
 * Serializable type that declares no fields or methods of its own.
 */
package com.lanvebex.lvcheng.order.model;

import java.io.Serializable;

public class JsonTravels implements Serializable {
}
