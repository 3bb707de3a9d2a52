/*
 * Declares one instance method that takes a flag and throws NullPointerException on every call.
 */
package com.daldania.telugucalendar;

public class Placeholder {
    public void unimplemented(boolean z) {
        throw null;
    }
}
