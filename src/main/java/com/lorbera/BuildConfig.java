package com.lorbera;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.lorbera";
  public static final String APP_NAME = "TravelWallet";
  public static final String AWS_REGION = "eu-central-1";
  public static final String BASE_URL = "https://apidev.travelwallet.example";
  public static final String BUILD_TYPE = "release";
  public static final String BUNDLE_ID = "com.lorbera";
  public static final String CONVILU_BASE_URL = "https://staging.api.partner.example/";
  public static final String CONVILU_URL = "https://staging.partner.example/";
  public static final boolean DEBUG = false;
  public static final String DEEPLINK_URL = "https://travelwallet-stg.example";
  public static final String DEEP_LINK_SCHEME = "travelwallet-stg";
  public static final boolean IS_HERMES_ENABLED = true;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
  public static final String S3_BUCKET_NAME = "example-bucket";
  public static final String VERSION_CODE = "3";
  public static final String VERSION_NAME = "0.0.1";
  public static final String WEB_URL = "https://app.travelwallet.example";
  public static final String __RNUC_KEYS = "APP_NAME,BUNDLE_ID,BASE_URL,WEB_URL,VERSION_NAME,VERSION_CODE,DEEPLINK_URL,DEEP_LINK_SCHEME,CONVILU_URL,CONVILU_BASE_URL,S3_BUCKET_NAME,AWS_REGION";
}
