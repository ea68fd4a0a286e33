/*
 * Builds Gson runtime types around the generic ResponseBean wrapper, so that its data field is
 * parsed into the caller's class or into a list of it. It also parses plain objects that have no
 * wrapper.
 */
package app.util;

import com.welvidor.natives.ivp.common.bean.ResponseBean;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;

public class ResponseBeanParser {

    /**
     *
     * @param json json数据
     * @param clazz data的数据类型
     */
    public static <T> ResponseBean<List<T>> parseResponseList(String json, Class<T> clazz) {
        // The types nest from the inside out: for clazz Foo this builds List<Foo> first and then
        // ResponseBean<List<Foo>>.
        ParameterizedTypeImpl listType = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
        ParameterizedTypeImpl beanType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{listType});
        // Unlike parseObject, this method lets parse errors reach the caller.
        return new Gson().fromJson(json, beanType);
    }

    /**
     *
     * @param clazz 一般ResponseBean的data的数据类型，如果是基本数据类型，可以传入包装类，比如Boolean.class
     * @param json json数据
     */
    public static <T> ResponseBean<T> parseResponse(String json, Class<T> clazz) {
        ParameterizedTypeImpl beanType = new ParameterizedTypeImpl(ResponseBean.class, new Class[]{clazz});
        return new Gson().fromJson(json, beanType);
    }

    /**
     * 返回不是标准ResponseBean，没有data字段的，直接返回对象
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        T result = null;
        try {
            result = new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
