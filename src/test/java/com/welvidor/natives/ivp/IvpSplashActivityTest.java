package com.welvidor.natives.ivp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.ui.PrivacyConfirmDialogFragment;
import com.welvidor.natives.ivp.ui.PrivacyDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.util.AppUtils;
import app.util.ObjectBoxHolder;
import app.util.PrefsStore;
import bridge.MediaModule;
import dalnelin.DalneLinImpl;

/**
 * S1: the first start shows the privacy consent; agreeing saves it, disagreeing asks once more.
 */
@RunWith(RobolectricTestRunner.class)
public class IvpSplashActivityTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.setApplication(app);
        ObjectBoxHolder.initObjectBox(app);
        DalneLinImpl.initInstance(app);
        DalneLinImpl.getInstance().setMediaModule(new MediaModule() {
            @Override public void setLogEnabled(boolean enabled) { }
            @Override public void launch(Activity activity) { }
            @Override public void stop() { }
            @Override public void stopLive() { }
            @Override public void startLive(String roomId) { }
        });
    }

    private PrivacyDialogFragment privacyDialog(IvpSplashActivity activity) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyDialogFragment) {
                return (PrivacyDialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void firstStartShowsPrivacyConsentAndAgreeSavesIt() {
        ActivityController<IvpSplashActivity> controller =
                Robolectric.buildActivity(IvpSplashActivity.class).setup();
        PrivacyDialogFragment dialog = privacyDialog(controller.get());
        assertNotNull(dialog);
        assertFalse(PrefsStore.getDefault().getBoolean("show_privacy"));

        dialog.getView().findViewById(R.id.btn_privacy_agree).performClick();

        assertTrue(PrefsStore.getDefault().getBoolean("show_privacy"));
    }

    @Test
    public void disagreeAsksOnceMore() {
        IvpSplashActivity activity = Robolectric.buildActivity(IvpSplashActivity.class).setup().get();
        privacyDialog(activity).getView().findViewById(R.id.btn_privacy_disagree).performClick();
        ShadowLooper.idleMainLooper();

        boolean confirmShown = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            confirmShown |= f instanceof PrivacyConfirmDialogFragment;
        }
        assertTrue(confirmShown);
        assertFalse(PrefsStore.getDefault().getBoolean("show_privacy"));
    }
}
