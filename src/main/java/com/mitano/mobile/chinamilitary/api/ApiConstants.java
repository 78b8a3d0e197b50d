/*
 * Defines integer type codes as public static constants.
 */
package com.mitano.mobile.chinamilitary.api;

public class ApiConstants {


    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_DOUBLE = 2;
    /**
     * Shares value 2 with TYPE_DOUBLE, so comparing codes cannot distinguish them.
     */
    public static final int TYPE_PAIR = 2;
}
