/*
 * A model type with no fields or methods, holding no data.
 */
package com.common.theone.interfaces.pay.model;

public class OrderModel {
}
