// Stand-in for SVGAPlayer (com.opensource.svgaplayer): a decoded animation (no frames here).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
