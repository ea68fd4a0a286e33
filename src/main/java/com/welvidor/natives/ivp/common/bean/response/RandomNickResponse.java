package com.welvidor.natives.ivp.common.bean.response;

/**
 * A random nickname offered at sign-up.
 */
public class RandomNickResponse {
}
