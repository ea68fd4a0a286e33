package com.welvidor.natives.ivp.common.bean.response;

/**
 * A random avatar offered at sign-up.
 */
public class RandomAvatarResponse {
}
