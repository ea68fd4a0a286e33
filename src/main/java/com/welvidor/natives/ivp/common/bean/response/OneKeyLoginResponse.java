package com.welvidor.natives.ivp.common.bean.response;

/**
 * Data of the one-key login answer; no caller reads its fields.
 */
public class OneKeyLoginResponse {
}
