/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.elteren.bean;

public class BeanAwaken {
}
