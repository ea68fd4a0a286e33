/*
 * Defines the contract each push channel implements: the register id checks and the tag and alias
 * calls. It also holds the shared state: the channel type, the context from init and the zone tag.
 * Call init before setZone, because zone strings are read through the stored context. The default
 * focusHostId does nothing, so only channels that override it tag followed hosts.
 */
package com.welvidor.natives.ivp.push;

import android.content.ContextWrapper;

import com.welvidor.natives.ivp.R;

import app.util.AppConfig;

/**
 * One vendor push channel: registration, the zone and host tags, and the uid alias. The
 * register ids are kept in PreferenceUtil under the keys below.
 */
public abstract class BasePush {
    public static final String UMENG_REGISTER_ID = "umeng_register_id";
    public static final String MI_REGISTER_ID = "mi_register_id";
    public static final String OPPO_REGISTER_ID = "oppo_register_id";
    public static final String VIVO_REGISTER_ID = "vivo_register_id";
    public static final String HUAWEI_REGISTER_ID = "huawei_register_id";

    /**
     * 1 Umeng, 2 Xiaomi, 3 OPPO, 4 vivo, 5 Huawei; the same number goes to
     * Push.updateRegisterIdByNet.
     */
    public int type;
    /**
     * Null until init. setZone and any subclass use of it depend on init having run.
     */
    public ContextWrapper context;
    /**
     * The tag of the user's zone (imi_zone_1..3), set by setZone.
     */
    public String zoneTag = "";

    public void init(ContextWrapper context) {
        // Only stores the context; registering with the vendor is left to the subclass.
        this.context = context;
    }

    /**
     * On logout the uid alias is unbound.
     */
    public void unInit(ContextWrapper context) {
        // The argument is not used; only the alias is removed.
        removeAlias();
    }

    public void setZone() {
        // Zones 2 and 3 get their own tag. Every other value, 1 included, falls back to the zone 1
        // tag.
        switch (AppConfig.getZone()) {
            case 2:
                zoneTag = context.getString(R.string.imi_zone_2);
                break;
            case 3:
                zoneTag = context.getString(R.string.imi_zone_3);
                break;
            default:
                zoneTag = context.getString(R.string.imi_zone_1);
                break;
        }
    }

    /**
     * The channels that tag followed hosts add or remove the host id as a tag after this.
     */
    public void focusHostId(String hostId, boolean isFocus) {
    }

    public abstract String getRegisterId();

    public abstract boolean isRegister();

    public abstract boolean isSameRegisterId();

    public abstract void addTags(String zoneTag, String tag);

    public abstract void removeTags(String zoneTag, String tag);

    public abstract void addAlias();

    public abstract void removeAlias();
}
