/*
 * Parses a LuckySpotResponse from JSON with Gson and stores it in a Bundle as a Parcelable. The
 * bundle is written to a Parcel and read back, and the test checks that the scalar fields and the
 * nested list entry survive the round trip.
 */
package com.welvidor.natives.ivp.common.bean.response;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lucky-spot dialog keeps the server's answer in its arguments, so it must survive a parcel. */
@RunWith(RobolectricTestRunner.class)
public class LuckySpotResponseTest {

    @Test
    public void responseSurvivesTheDialogArguments() {
        LuckySpotResponse response = new Gson().fromJson("{\"result\":0,\"luckNum\":7,\"addTerm\":\"送礼满10个\","
                + "\"startTime\":\"s\",\"endTime\":\"e\",\"list\":[{\"fn\":\"小明\",\"giftNum\":3,\"curNo\":7}]}",
                LuckySpotResponse.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("spot_info", response);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // The position is rewound to 0 before reading; otherwise readBundle would start at the end
        // of the written data.
        parcel.setDataPosition(0);
        // The class loader of LuckySpotResponse is what lets the parcelled object be found by its
        // class name when it is read back.
        Bundle restored = parcel.readBundle(LuckySpotResponse.class.getClassLoader());
        parcel.recycle();

        LuckySpotResponse copy = restored.getParcelable("spot_info");
        // Both the top-level luckNum and the nested curNo are 7 in the JSON, so each is checked
        // through its own getter.
        assertEquals(7, copy.getLuckNum());
        assertEquals("送礼满10个", copy.getAddTerm());
        assertEquals("e", copy.getEndTime());
        assertEquals(1, copy.getList().size());
        assertEquals("小明", copy.getList().get(0).getFn());
        assertEquals(7, copy.getList().get(0).getCurNo());
    }
}
