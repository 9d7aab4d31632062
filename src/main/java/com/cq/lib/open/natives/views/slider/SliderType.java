/*
 * Slider ad types, each with the slot code sent to the ad holder, a value passed to
 * `OpenSdk.isEnabled`, and a mapping from the layout attribute.
 */
package com.cq.lib.open.natives.views.slider;

public enum SliderType {
    Main(370361), More(370445), Aqi(370447);

    public int code;


    SliderType(int code) {
        this.code = code;
    }

    /**
     * Any unmatched case gives -1.
     */
    public static int getPriority(SliderType type) {
        switch (type) {
            case Main:
                return 15;
            case More:
                return 17;
            case Aqi:
                return 18;
        }
        return -1;
    }

    /**
     * 2 maps to More and 3 maps to Aqi. Every other value, including 1 and the missing-attribute
     * -1, falls through to Main.
     */
    public static SliderType fromValue(int ordinal) {
        switch (ordinal) {
            case 2:
                return SliderType.More;
            case 3:
                return SliderType.Aqi;
            case 0:
            default:
                return SliderType.Main;
        }
    }

    public int getCode() {
        return code;
    }

}
