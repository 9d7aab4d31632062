// Stand-in for MNCrashMonitor (com.maning.librarycrashmonitor, not on Maven Central): the page
// listing the recorded crashes, newest first, each with its text.
package com.maning.librarycrashmonitor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;

import okio.BufferedSource;
import okio.Okio;

public class CrashListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder();
        for (File f : MCrashMonitor.getCrashLogs(this)) {
            text.append("== ").append(f.getName()).append('\n');
            try (BufferedSource in = Okio.buffer(Okio.source(f))) {
                text.append(in.readUtf8()).append('\n');
            } catch (Exception e) {
                text.append(e).append('\n');
            }
        }
        TextView view = new TextView(this);
        // All logs go into one scrolling text, where the library's page lists entries that each
        // open their own page.
        view.setText(text.length() == 0 ? "No crash recorded" : text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(view);
        setContentView(scroll);
    }
}
