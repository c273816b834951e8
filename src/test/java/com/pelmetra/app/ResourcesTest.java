/*
 * Robolectric tests that check the app's generated resource table and manifest settings, all
 * through one Resources instance from the test application. One test reflects over every nested
 * class of R, checking that each id resolves back to its own name, that images decode and that raw
 * files open. The others check the app label, icon and theme, a few configured values, and colors
 * resolved through the splash theme.
 */
package com.pelmetra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void everyIdLoadsItsOwnResource() throws Exception {
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        String name = type.getSimpleName() + "/" + field.getName();
        // Style fields use underscores where resource names use dots, so Theme_App_SplashScreen
        // must match style/Theme.App.SplashScreen.
        assertEquals("com.pelmetra.app:" + (type == R.style.class ? name.replace('_', '.') : name), res.getResourceName(id));
        if (type == R.drawable.class || type == R.mipmap.class) assertNotNull(name, BitmapFactory.decodeResource(res, id));
        // Opening and closing proves only that the stream exists; its bytes are never read.
        if (type == R.raw.class) res.openRawResource(id).close();
      }
    }
  }

  @Test
  public void hostLoadsTheApp() {
    var app = RuntimeEnvironment.getApplication();
    var info = app.getApplicationInfo();
    assertEquals("Pelmetra", info.loadLabel(app.getPackageManager()));
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void settingsRead() {
    assertEquals("localhost:8081", res.getString(R.string.react_native_dev_server_ip) + ":" + res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("automatic", res.getString(R.string.expo_system_ui_user_interface_style));
  }

  @Test
  public void splashThemeInheritsAppTheme() {
    // A fresh theme holds no attributes of its own, so both values come from the splash style and
    // its parents.
    var colors = res.newTheme().obtainStyledAttributes(R.style.Theme_App_SplashScreen, new int[] {android.R.attr.windowBackground, android.R.attr.colorPrimary});
    // The fallback of 0 differs from every expected color, so a missing attribute fails the
    // assert.
    assertEquals(0xffffffff, colors.getColor(0, 0));
    assertEquals(0xff023c69, colors.getColor(1, 0));
  }
}
