/*
 * Stand-in for Fast Android Networking (com.androidnetworking), which is not served here: a small
 * working replacement for the GET requests that the app makes.
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
