/*
 * Opens one ObjectBox store in the app-private "objectbox" directory and exposes it statically. If
 * building fails, the error is printed and reported, and the store field keeps its previous value,
 * which is null before the first success.
 */
package app.util;

import android.content.Context;

import com.welvidor.natives.ivp.common.bean.entity.MyObjectBox;

import app.gift3.Analytics;

import io.objectbox.BoxStore;

import java.io.File;

public class ObjectBoxHolder {

    public static BoxStore store;

    public static void initObjectBox(Context context) {
        try {
            File dir = context.getDir("objectbox", Context.MODE_PRIVATE);
            store = MyObjectBox.builder().directory(dir).build();
        } catch (Exception e) {
            e.printStackTrace();
            Analytics.logError(context);
        }
    }

    public static BoxStore getBoxStore() {
        return store;
    }
}
