package com.welvidor.natives.ivp.chatroom.entity;

/**
 * Data of the goddess-mission reward claim (ACID 2367); no caller reads its fields.
 */
public class ObtainGoddnessMissionResponse {
}
