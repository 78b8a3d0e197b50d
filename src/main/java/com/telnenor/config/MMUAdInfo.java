package com.telnenor.config;

/**
 * One ad of a successful request, as handed to MMUBaseCoreListener.requestAdSuccess(List).
 */
public class MMUAdInfo {
}
