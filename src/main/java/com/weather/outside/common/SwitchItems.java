/*
 * Maps a switch key to an item that stores its on/off state in the default MmkvStore under that
 * key. Items are created fresh on every call and cache nothing, so every read goes to the store.
 */
package com.weather.outside.common;

import androidx.annotation.NonNull;

import com.cq.lib.data.meta.AppMeta;
import com.cq.lib.mmap.MmkvStore;

public class SwitchItems {
    public static SwitchItem forKey(@NonNull String key) {
        // Switching on a null key throws; every key other than the first two, unknown ones
        // included, yields the hello switch.
        switch (key) {
            case "lock_screen_switch":
                return lockScreenSwitch();
            case "charging_switch":
                return chargingSwitch();
            case "weather_hello_switch":
            default:
                return helloSwitch();
        }
    }


    public static class SwitchItem {
        public String key;
        public CharSequence label;

        public SwitchItem(String key, CharSequence label) {
            this.key = key;
            this.label = label;
        }

        public boolean isEnabled() {
            // A switch that was never written reads as on.
            return MmkvStore.getDefault().getBoolean(key, true);
        }

        public void setEnabled(boolean enabled) {
            MmkvStore.getDefault().putBoolean(key, enabled);
        }

        public CharSequence getLabel() {
            return label;
        }
    }


    public static SwitchItem helloSwitch() {
        return new SwitchItem("weather_hello_switch", AppMeta.getString(2131689508));
    }


    public static SwitchItem chargingSwitch() {
        return new SwitchItem("charging_switch", AppMeta.getString(2131689502));
    }


    public static SwitchItem lockScreenSwitch() {
        return new SwitchItem("lock_screen_switch", AppMeta.getString(2131689506));
    }


}
