package com.welvidor.natives.ivp.common.bean;

/**
 * Data of the received-gifts list; no caller reads its fields.
 */
public class ReceivedGiftsResponse {
}
