package com.welvidor.natives.ivp.common.bean;

import java.io.Serializable;

/**
 * Common base of the items shown in the gift grids (GiftInfo extends it).
 */
public class EntityInfo implements Serializable {
}
