/*
 * Lists the kinds of list item view; each constant's raw code equals its declaration position,
 * from 0 for Top to 11 for Default.
 */
package com.mitano.mobile.chinamilitary.constant;

public enum  ViewType {
    Top(0), News(1), NewsPhoto(2), NewsText(3),
    Ad1(4), Ad2(5), Ad3(6), Ad4(7),
    Video(8), Gallery(9), Banner(10), Default(11);

    private ViewType(int raw) {
        this.raw = raw;
    }

    public int raw;
}
