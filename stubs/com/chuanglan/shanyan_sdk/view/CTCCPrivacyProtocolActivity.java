// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk.view): the screen showing a carrier's terms.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;

/**
 * Empty here, so no terms are shown, unlike the SDK screen.
 */
public class CTCCPrivacyProtocolActivity extends Activity {
}
