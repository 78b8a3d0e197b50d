package com.mitano.mobile.chinamilitary.event;

/** Posted on RxBus when the battery status changes; the values are BatteryStatusReceiver's statics. */
public class BatteryChangedEvent {
}
