package com.welvidor.natives.ivp.common.bean;

import java.io.Serializable;

/**
 * Base of the beans shown in the gift grids (GiftInfo and the package items); the adapters take
 * lists of any of its subclasses.
 */
public class EntityInfo implements Serializable {
}
