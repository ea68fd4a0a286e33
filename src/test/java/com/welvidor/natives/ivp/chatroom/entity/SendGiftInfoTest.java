/*
 * Builds a SendGiftInfo around gift 1921 with one combo item (id 7, count 99) and the selected
 * count "520", writes it with Java serialization and reads it back. The test passes only if
 * SendGiftInfo, GiftInfo, the item list and GiftItemInfo all serialize; writeObject throws
 * NotSerializableException on any non-transient field whose object does not.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * The gift panel's selection travels serialized (Intents, Bundles), with the selected gift and
 * its combo items.
 */
public class SendGiftInfoTest {

    @Test
    public void selectionWithComboItemsSurvivesSerialization() throws Exception {
        GiftInfo gift = new GiftInfo();
        gift.giftId = 1921;
        GiftItemInfo item = new GiftItemInfo();
        item.setId(7);
        item.setNum(99);
        // The list is set before adding to it, because the item is added through getItems().
        gift.setItems(new ArrayList<>());
        gift.getItems().add(item);
        SendGiftInfo info = new SendGiftInfo();
        info.setCurrentGift(gift);
        info.setCurrentSelectedNum("520");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(info);
        SendGiftInfo back = (SendGiftInfo) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals(1921, back.getCurrentGift().giftId);
        assertEquals(99, back.getCurrentGift().getItems().get(0).getNum());
        assertEquals("520", back.getCurrentSelectedNum());
    }
}
