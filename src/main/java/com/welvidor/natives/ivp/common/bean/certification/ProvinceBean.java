/*
 * Read-only province entry; cityBeanList holds its cities and is null when the province comes
 * without them.
 */
package com.welvidor.natives.ivp.common.bean.certification;

import java.util.List;

/**
 * A province and its cities.
 */
public class ProvinceBean {
    public String name;
    public List<CityBean> cityBeanList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityBeanList() {
        return cityBeanList;
    }
}
