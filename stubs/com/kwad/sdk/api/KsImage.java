// Stand-in for the Kuaishou ad SDK: an ad image (the placeholder image of the plain ad).
package com.kwad.sdk.api;

public class KsImage {
    private final String url;

    public KsImage(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return url;
    }

    public int getWidth() {
        return 720;
    }

    public int getHeight() {
        return 405;
    }

    public boolean isValid() {
        return url != null && !url.isEmpty();
    }
}
