package com.main;

/**
 * Two overloads. The first takes only the URL, the second also carries the request body.
 */
public interface NetworkCommunication {
    String sendRequestToServer(String url);

    String sendRequestToServer(String url, String request);
}
