package com.alvetec;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.alvetec.application.stage";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "stage";
  public static final int VERSION_CODE = 83;
  public static final String VERSION_NAME = "4.3.2.11-stage";
  public static final String BASE_API_URL = "https://stage-backend.app.example/api/";
  public static final String BASE_PUBLIC_API_URL = "https://stage-backend.app.example/api/public/";
  public static final String BASE_URL = "https://stage-backend.app.example/";
  public static final String BASE_IMAGE_URL = "https://testing-images.app.example";
  public static final String CHAT_URL = "https://stage.chat.app.example";
  public static final String COOKIE_POLICY = "https://app.example/info/cookies";
  public static final String GOOGLE_AUTH_CLIENT_ID = "YOUR_GOOGLE_AUTH_CLIENT_ID.apps.googleusercontent.com";
  public static final String REDIRECT_HOST = "stage.app.example";
  public static final String TERMS_OF_SERVICE = "https://app.example/info/terms-of-service";
  public static final String file_provider_auth_QQ = ".stage";
}
