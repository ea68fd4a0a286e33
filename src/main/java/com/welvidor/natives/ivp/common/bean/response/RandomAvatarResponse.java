package com.welvidor.natives.ivp.common.bean.response;

/**
 * Data of the random-avatar answer; no caller reads its fields.
 */
public class RandomAvatarResponse {
}
