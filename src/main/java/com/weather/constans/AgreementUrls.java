/*
 * URLs for the user and privacy agreements, each with a millisecond timestamp fixed when the
 * interface initializes.
 */
package com.weather.constans;

public interface AgreementUrls {
    String userAgreementUrl = "https://www.weather-app.example/app/UserAgreement.html?timestamp = "+ System.currentTimeMillis();
    String privacyAgreementUrl = "https://www.weather-app.example/app/privacyAgreement.html?timestamp = "+ System.currentTimeMillis();
}
