/*
 * Declares a class with no fields or methods, so it holds no shared state.
 */
package com.belbeza.picture.model;

public class GlobalData {
}
