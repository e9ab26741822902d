/*
 * Has no fields or methods, so an instance carries no data.
 */
package com.dravonex.light.bean.resp;

public class Encourage {
}
