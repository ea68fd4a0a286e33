/*
 * Builds the login screen and taps both clickable spans in its agreement text, in order. For each
 * tap it looks for the web page activity among the started intents. It checks that the intent
 * carries the expected page under "actUrl" with "add_params" set to false, and that the built
 * activity loads exactly that URL. It also checks that the asset file behind the URL opens and is
 * not empty.
 */
package com.welvidor.natives.ivp.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.welvidor.ivp.login.login.LoginActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.StartServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/** The login screen's agreement links open the agreement pages the app ships, in the plain web page. */
@RunWith(RobolectricTestRunner.class)
public class IvpWebViewActivityTest {

    @Test
    public void theAgreementLinksOpenTheShippedPages() throws Exception {
        StartServer.routes();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView protocol = login.findViewById(R.id.tv_login_protocol);
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        // The loop below pairs span i with page i, so the first span must be the registration
        // agreement and the second the privacy agreement.
        assertEquals(2, links.length);

        String[] pages = {login.getString(R.string.user_regist_protocol_url), login.getString(R.string.user_privacy_protocol_url)};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(protocol);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Other activities started by the tap are skipped until one names IvpWebViewActivity;
            // if the queue runs out, next becomes null and the test ends on getComponent.
            while (!IvpWebViewActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertEquals(pages[i], next.getStringExtra("actUrl"));
            // The default passed here is true, so this fails both when the extra is missing and
            // when it is true.
            assertFalse(next.getBooleanExtra("add_params", true));

            IvpWebViewActivity page = Robolectric.buildActivity(IvpWebViewActivity.class, next).setup().get();
            assertEquals(pages[i], shadowOf(page.mWebView).getLastLoadedUrl());
            try (InputStream in = page.getAssets().open(pages[i].substring("file:///android_asset/".length()))) {
                assertFalse(new String(in.readAllBytes(), "UTF-8").isEmpty());
            }
        }
    }
}
