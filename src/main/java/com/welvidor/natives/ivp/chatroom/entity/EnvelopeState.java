package com.welvidor.natives.ivp.chatroom.entity;

/**
 * States of a red envelope as it moves from idle, to being dragged into the openable position, to
 * opened with a failure or a success.
 */
public enum EnvelopeState {
    DEFAULT, // 默认状态
    SELECTING, // 移动红包到可开状态
    FAIL, // 红包开启失败
    SUCCESS; // 红包开启成功
    private EnvelopeState() {
    }
}
