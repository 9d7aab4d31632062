/*
 * Describes a home screen background as two integer resources, an animation string and a center
 * flag, with -1 marking an unset resource.
 */
package com.weather.rainbow.main.home.data.bean;

import androidx.annotation.Keep;

@Keep
public class HomeBgBean {
    public int bottomBg = -1;
    public int topBg = -1;

    public String animationJson = "";

    public boolean isCenter;



    /**
     * Only bottomBg decides emptiness, so a bean with topBg set but bottomBg still -1 counts as
     * empty.
     */
    public boolean isEmpty(){
        return bottomBg == -1;
    }

    @Override
    public String toString() {
        return "HomeBgBean{" +
                "bottomBg=" + bottomBg +
                ", topBg=" + topBg +
                ", animationJson='" + animationJson + '\'' +
                '}';
    }

    /**
     * Returns false if either side is null, even when both are; otherwise all four fields must
     * match, and source.animationJson must be non-null or the call throws.
     */
    public static boolean equals(HomeBgBean source,HomeBgBean target){
        if (source == null) return false;

        if (target == null) return false;

        return source.bottomBg == target.bottomBg &&
                source.topBg == target.topBg &&
                source.animationJson.equals(target.animationJson)&&
                source.isCenter == target.isCenter;
    }
}
