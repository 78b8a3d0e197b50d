package com.mitano.mobile.chinamilitary.base;

/**
 * Marker for the model side of a screen (the XContract.XModel interfaces extend it).
 */
public interface BaseModel {
}
