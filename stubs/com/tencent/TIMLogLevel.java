// Stand-in for the Tencent IM SDK (TIM v4, com.tencent): log levels.
package com.tencent;

public enum TIMLogLevel {
    OFF,
    ERROR,
    WARN,
    INFO,
    DEBUG
}
