/*
 * Declares the WMap class, which holds no fields or methods.
 */
package com.elrenix.RevengeWolf;

public class WMap {
}
