/*
 * An empty model type with no fields or behaviour.
 */
package com.common.theone.interfaces.common.model;

public class FeedbackList {
}
