/*
 * Base for response beans: every subclass must expose a status, and RequestResultListener is
 * bounded by this type.
 */
package com.dranero.sspsdk.bean;

public abstract class BasicRequestBean {

    public abstract void setStatus(String status);

    public abstract String getStatus();
}
