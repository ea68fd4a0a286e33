package com.welvidor.natives.ivp.chatroom.entity;

/**
 * Answer of the request that claims a goddess mission; the caller reads nothing from it beyond the
 * response's code.
 */
public class ObtainGoddnessMissionResponse {
}
