/*
 * Stand-in for Fast Android Networking (com.androidnetworking), which is not served here: the
 * error a request gives on an HTTP error status, an I/O failure or a body that isn't JSON.
 */
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
