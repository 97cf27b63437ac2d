package com.main;

/**
 * Two overloads. The second passes one extra string along with the request.
 */
public interface NetworkCommunication {
    String sendRequestToServer(String request);

    String sendRequestToServer(String request, String parameter);
}
