/*
 * Wraps an Android TextToSpeech engine that speaks Chinese text and reports results to one
 * SpeechListener. Construction starts asynchronous engine setup. Its callback either fails at once
 * or calls initLanguage, which sets the locale, decides readiness and attaches a progress listener
 * that reports speaking starts and stops. All callbacks pass through SpeechNotifier, so a null
 * listener is tolerated. After shutdown the engine field is null, so speak, stop and isSpeaking
 * must not be called again.
 */
package com.weather.rainbow.main.home.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * SpeechHelper Is Tt(TextToSpeech) Helper
 * 使用实例TextToSpeech处理文本合成语音
 */
public class SpeechHelper {
    public TextToSpeech tts;
    public boolean ready;
    public SpeechListener listener;

    //init
    public SpeechHelper(Context context, SpeechListener speechListener) {
        this.listener = speechListener;
        // The application context is used so the engine does not hold on to the caller's context;
        // the lambda runs later, once engine setup finishes.
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
            // ready stays false until this callback runs, so isReady returns false while setup is
            // still pending.
            ready = (status == TextToSpeech.SUCCESS);
            if (ready) {
                initLanguage();
            } else {
                SpeechNotifier.notifyInit(listener, false);
            }
        });
    }

    public interface SpeechListener {
        void onInitResult(boolean success);

        void onSpeakStateChanged(boolean isSpeaking);
    }

    //destroy the tts
    public void shutdown() {
        // The progress listener is detached before stopping, so stopping the current utterance
        // does not trigger one more speaking-state callback.
        tts.setOnUtteranceProgressListener(null);
        tts.stop();
        tts.shutdown();
        tts = null;
        listener = null;
    }

    public final void initLanguage() {
        // A result of -1 means language data is missing and -2 means the language is unsupported;
        // either one leaves ready false, and any other result counts as ready.
        int result = tts.setLanguage(Locale.CHINA);
        boolean ready = result != -1 && result != -2;
        this.ready = ready;
        SpeechNotifier.notifyInit(listener, ready);
        // onDone and onError both report not speaking, so the listener sees a stop after every
        // started utterance, whether or not it finished normally.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                SpeechNotifier.notifySpeakState(listener, true);
            }

            @Override
            public void onDone(String utteranceId) {
                SpeechNotifier.notifySpeakState(listener, false);
            }

            @Override
            public void onError(String utteranceId) {
                SpeechNotifier.notifySpeakState(listener, false);
            }
        });
    }

    public boolean isSpeaking() {
        return tts.isSpeaking();
    }

    public boolean isReady() {
        return ready;
    }

    public boolean speak(String content) {
        // QUEUE_FLUSH drops anything already queued, so each call replaces the current speech;
        // true only when the engine accepted the request.
        return tts.speak(content, TextToSpeech.QUEUE_FLUSH, null, "weather") == TextToSpeech.SUCCESS;
    }

    public void stop() {
        tts.stop();
    }
}
