package com.welvidor.natives.ivp.common.bean.response;

/**
 * Data of the love-badge wear answer; no caller reads its fields.
 */
public class LoveWearResponse {
}
