/*
 * Stand-in for Fast Android Networking (com.androidnetworking), which is not served here.
 */
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
