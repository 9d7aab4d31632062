/*
 * Holds one mutable pair of integer x and y coordinates for the captcha view.
 */
package com.weather.rainbow.money.sign.view.captcha;

public class CaptchaPoint {
    public int xPosition;
    public int yPosition;


    public CaptchaPoint(int xPosition, int yPosition) {
        this.xPosition = xPosition;
        this.yPosition = yPosition;
    }
}
