package com.mitano.mobile.chinamilitary;

/**
 * The application under Robolectric, which picks a Test-prefixed subclass by name. Robolectric
 * calls onTerminate after every test, where App restarts the process with System.exit.
 */
public class TestApp extends App {
    @Override
    public void onTerminate() {
    }
}
