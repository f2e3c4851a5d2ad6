/*
 * An empty model type that carries no data.
 */
package com.common.theone.interfaces.pay.model;

public class VipConfigModel {
}
