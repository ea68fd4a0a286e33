package com.welvidor.natives.ivp.common.bean.response;

/**
 * Data of the random-nickname answer; no caller reads its fields.
 */
public class RandomNickResponse {
}
