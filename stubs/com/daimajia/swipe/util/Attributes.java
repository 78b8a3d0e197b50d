// Stands in for AndroidSwipeLayout (com.daimajia.swipe, not served here): how many rows may be open.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
