/*
 * Keeps the billing merchant id in one constant shared across the app.
 */
package com.dalbevik.gamefre.inapp;

/**
 * Billing settings. The merchant id is a placeholder, as is the licence key given beside it.
 */
public class Config {
    public static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
}
