/*
 * Builds the ad-service host as ApiUrls.BASE plus "xmad/"; request paths such as "data" are
 * appended to it.
 */
package com.valdanor.xmads.utils;

import com.weather.constans.ApiUrls;

public class Urls {
    /**
     * 统一HOST头,后面子地址讲需要再加到这个后面
     */

    public static String XM_HOST = ApiUrls.BASE + "xmad/";
}
