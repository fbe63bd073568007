package com.velvivan.imepaymerchant;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velvivan.imepaymerchant";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 44;
  public static final String VERSION_NAME = "2.0.8";
  public static final String SMS_SERVER_NUMBER="55555";
  public static final String BASE_URL = "https://json.merchantpay.example:8787/api/";
  public static final String IMAGE_BASE_URL = "https://json.merchantpay.example:8787/";
  public static final String PAYMENT_POST_URL = "https://services.merchantpay.example/Pages/Common/CardIntegration/CardIntegrationLanding";
  public static final String BANK_LINK_MOBILEBANKING = "https://services.merchantpay.example/Pages/Common/BankLinkMBanking/BankLinkMobileRequest";
  public static final String BASE_E_COMMERCE_URL = "https://ecom.merchantpay.example/";
  public static final String PROD_STR = "";
}
