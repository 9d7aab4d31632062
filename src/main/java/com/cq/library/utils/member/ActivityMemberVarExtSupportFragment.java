/*
 * androidx twin of ActivityMemberVarExtFragment: keeps an activity's values and routes
 * onActivityResult to the ResultCallback registered under the same request code.
 * ActivityResultStarter registers through addCallback and then starts the activity from this
 * fragment, so the result comes back here.
 */
package com.cq.library.utils.member;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class ActivityMemberVarExtSupportFragment extends Fragment {
    public final Map<String, Object> values = new HashMap<>(8);
    public final SparseArray<ResultCallback> callbacks = new SparseArray<>(8);

    public <T> T getVar(String key, Class<T> tKlass) {
        try {
            return (T) values.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void putVar(String key, Object object) {
        values.put(key, object);
    }

    public void addCallback(int requestCode, ResultCallback callback) {
        // Replaces any callback already registered under the same code.
        callbacks.put(requestCode, callback);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultCallback callback = callbacks.get(requestCode);
        if (callback != null) {
            // Dropped before invoking, so a callback that registers a new request under the same
            // code is not removed by this call.
            callbacks.remove(requestCode);
            callback.onResult(resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
