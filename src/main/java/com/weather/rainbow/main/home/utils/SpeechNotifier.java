/*
 * Forwards initialization and speaking-state events to a SpeechListener, and drops them when the
 * listener is null.
 */
package com.weather.rainbow.main.home.utils;

/**
 * 对监听器判空后再转发回调
 */
public final class SpeechNotifier {

    public static void notifyInit(SpeechHelper.SpeechListener listener, boolean ok) {
        if (listener != null) listener.onInitResult(ok);
    }

    public static void notifySpeakState(SpeechHelper.SpeechListener listener, boolean isSpeaking) {
        if (listener != null) listener.onSpeakStateChanged(isSpeaking);
    }
}
