/*
 * Common request parameters grouped into app, device and user sections. Builder collects app and
 * device values, with device name, OS and system version defaulted from Build. build() copies them
 * into new App, Device and User objects and passes the TokenProvider along. The user token is not
 * stored at build time: getUser asks the provider on every call, so it returns the current token.
 * @Keep stops code shrinking from removing or renaming these classes and fields.
 */
package com.cq.weather.lib.network;

import android.os.Build;

import androidx.annotation.Keep;

@Keep
public class PubParams
{
   public App app;
   public Device device;
   public User user;

   public App getApp()
   {
      return app;
   }

   public Device getDevice()
   {
      return device;
   }

   /**
    * Needs both user and paramsToken, which build() sets; a PubParams made with the bare
    * constructor has neither, so this call throws NullPointerException.
    */
   public User getUser()
   {
      user.token = paramsToken.getToken();
      return user;
   }

   /**
    * Only replaces an existing value: if device is absent or the builder left unique null, the
    * call has no effect.
    */
   public void setUnique(String unique)
   {
      if (device != null && device.unique != null)
      {
         device.unique = unique;
      }
   }

   @Keep
   public static class Device
   {
      public String name;
      public String os;
      public String sysVersion;
      public String unique;
      public String deviceId;
      public String androidId;
      public String imei;
      public String mac;
      public String oaId;
   }

   @Keep
   public static class User
   {
      public String token;
   }

   @Keep
   public static class App
   {
      public String buildNumber;
      public String id;
      public String version;
      public String versionName;
   }

   public static class Builder
   {
      public String buildNumber;
      public String appId;
      public String version;
      public String versionName;


      /**
       * Example: brand B and model M give "B,M".
       */
      public String deviceName = Build.BRAND + "," + Build.MODEL;
      public String os = "android";
      public String sysVersion = Build.VERSION.RELEASE;
      public String unique;
      public String deviceId;
      public String androidId;
      public String imei;
      public String mac;
      public String oaId;

      public TokenProvider paramsToken;

      public Builder setParamsToken(TokenProvider paramsToken)
      {
         this.paramsToken = paramsToken;
         return this;
      }

      public Builder setBuildNumber(String buildNumber)
      {
         this.buildNumber = buildNumber;
         return this;
      }

      public Builder setAppId(String appId)
      {
         this.appId = appId;
         return this;
      }

      /**
       * Returns the builder unchanged; the argument is not stored.
       */
      public Builder setAppName(String appId)
      {
         return this;
      }

      public Builder setVersion(String version)
      {
         this.version = version;
         return this;
      }

      public Builder setVersionName(String versionName)
      {
         this.versionName = versionName;
         return this;
      }


      /**
       * Becomes Device.unique at build time; PubParams.setUnique can later replace it only if this
       * was non-null.
       */
      public Builder setUnique2(String unique)
      {
         this.unique = unique;
         return this;
      }

      public Builder setDeviceId(String deviceId)
      {
         this.deviceId = deviceId;
         return this;
      }

      public Builder setAndroidId(String androidId)
      {
         this.androidId = androidId;
         return this;
      }

      public Builder setImei(String imei)
      {
         this.imei = imei;
         return this;
      }

      public Builder setOaId(String oaId)
      {
         this.oaId = oaId;
         return this;
      }

      public Builder setMac(String mac)
      {
         this.mac = mac;
         return this;
      }

      /**
       * Each call creates new section objects, so PubParams built from one builder share no App,
       * Device or User instance; only the token provider is shared.
       */
      public PubParams build()
      {
         App app = new App();
         app.buildNumber = buildNumber;
         app.id = appId;
         app.version = version;
         app.versionName = versionName;

         Device device = new Device();
         device.name = deviceName;
         device.os = os;
         device.sysVersion = sysVersion;
         device.unique = unique;
         device.deviceId = deviceId;
         device.androidId = androidId;
         device.imei = imei;
         device.mac = mac;
         device.oaId = oaId;

         // Starts without a token; getUser fills it in.
         User user = new User();

         PubParams params = new PubParams();
         params.app = app;
         params.device = device;
         params.user = user;
         params.paramsToken = paramsToken;
         return params;
      }
   }

   public TokenProvider paramsToken;

   public PubParams()
   {
   }

   /**
    * Source of the current token, queried each time getUser is called.
    */
   public interface TokenProvider
   {
      String getToken();
   }
}
