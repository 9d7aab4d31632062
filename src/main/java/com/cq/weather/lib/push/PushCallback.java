/*
 * Receives the string payload of each push broadcast that PushReceiver routes to it by action.
 */
package com.cq.weather.lib.push;

public interface PushCallback {
    void onTextMessage(String data);

    void onRegisterMessage(String data);

    void onNotificationClick(String data);
}
