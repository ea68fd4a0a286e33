package com.welvidor.natives.ivp.common.bean.response;

/**
 * Result of wearing a fan club badge.
 */
public class LoveWearResponse {
}
