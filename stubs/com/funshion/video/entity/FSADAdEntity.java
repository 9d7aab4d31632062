// Stand-in for the Funshion ad SDK: the ads of one answer.
package com.funshion.video.entity;

public class FSADAdEntity {
    public static class AD {
        public String title;
    }
}
