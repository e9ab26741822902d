/*
 * Declares an empty public class with no fields or methods.
 */
package com.dravonex.light.ai;

public class Sample {
}
