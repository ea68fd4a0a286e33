package com.welvidor.natives.ivp.common.bean;

/**
 * Posted once the home screen first gains focus.
 */
public class MainEvent {
}
