/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.dravonex.light;

public class DataBindingTriggerClass {
}
