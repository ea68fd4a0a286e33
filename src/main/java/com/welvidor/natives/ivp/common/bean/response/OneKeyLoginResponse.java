package com.welvidor.natives.ivp.common.bean.response;

/**
 * Result of a one-key login.
 */
public class OneKeyLoginResponse {
}
