package gift;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;

/**
 * Mutable wrapper around one GiftInfo so the reference can be passed and replaced.
 */
public class GiftInfoHolder {
    
    /** The held gift information instance */
    public GiftInfo giftInfo;
    
    /**
     * Constructor to initialize the holder with gift information.
     * 
     * @param giftInfo The gift information to hold
     */
    public GiftInfoHolder(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }
    
    /**
     * Get the held gift information.
     * 
     * @return The gift information instance
     */
    public GiftInfo getGiftInfo() {
        return giftInfo;
    }
}
