package com.welvidor.natives.ivp.splash;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 应用引导页。启屏页只在首次启动时打开它（目前 isFirstLaunch 固定为 false，不会打开）。
 */
public class AppGuideMapActivity extends AppCompatActivity {
}
