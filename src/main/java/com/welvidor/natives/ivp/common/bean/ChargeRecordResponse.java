package com.welvidor.natives.ivp.common.bean;

/**
 * Data of the charge-record list; no caller reads its fields.
 */
public class ChargeRecordResponse {
}
