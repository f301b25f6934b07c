package com.galrerel.cherokee.index.citizen.co.za.network;

/**
 * Process-wide values that the app sends to and reads about its store: the store's client
 * credentials, the admin token, the device id and the build flags.
 */
public final class API {
    public static String AMS_CLIENT_ID = "";
    public static String AMS_CLIENT_SECRET = "";
    public static String AMSAdminToken = "";
    public static String UDID = "";
    public static String APP_CODE_VERSION = "1.0";
    /** The demo build (system property "store.demo" true): the all-apps button opens the admin sign-in and the admin's apps. */
    public static boolean IS_DEMO = Boolean.getBoolean("store.demo");
    public static boolean APPETIZE_BUILD = false;
    public static int isPushNotificationEnable = 0;
    public static String appProductType = "";

    private API() {
    }

    public static void setUDID(String udid) {
        UDID = udid == null ? "" : udid;
    }

    public static String getAMSAdminToken() {
        return AMSAdminToken;
    }

    public static void setAMSAdminToken(String token) {
        AMSAdminToken = token;
    }

    public static String getAMS_CLIENT_ID() {
        return AMS_CLIENT_ID;
    }

    public static void setAMS_CLIENT_ID(String clientId) {
        AMS_CLIENT_ID = clientId;
    }

    public static void setAMS_CLIENT_SECRET(String secret) {
        AMS_CLIENT_SECRET = secret;
    }
}
