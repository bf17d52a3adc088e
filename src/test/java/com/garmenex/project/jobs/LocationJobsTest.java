/*
 * Checks that a granted location permission and a last-known device position, turned into an
 * address by a shadowed geocoder, show as the delivery text on both the home and category tabs. It
 * then checks that a place picked on the location screen, from either tab, replaces that text on
 * both tabs. The test seeds the geocoder's static address and the location manager's last fix
 * before the main screen starts, because the screen asks for permission while it is being set up.
 * The permission answer is then delivered by hand.
 */
package com.garmenex.project.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garmenex.project.ScreenTestSupport.click;
import static com.garmenex.project.ScreenTestSupport.idleUntil;
import static com.garmenex.project.ScreenTestSupport.started;
import static com.garmenex.project.ScreenTestSupport.text;
import static com.garmenex.project.jobs.AddressJobsTest.back;
import static com.garmenex.project.jobs.AddressJobsTest.searchPlace;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmenex.project.R;
import com.garmenex.project.activity.LocationActivity;
import com.garmenex.project.activity.MainActivity;
import com.garmenex.project.config.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Issue 9: the delivery location of the home and category tabs, from the location stand-in (the device's last
 * position, named by its geocoder) and the place-tips stand-in. The geocoder shadow gives this class a sandbox of
 * its own, so it starts no shop server (a second one could not take the port); the tabs' requests go to whichever
 * server another class started, or fail, which these jobs do not need.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationJobsTest.DeviceGeocoder.class)
public class LocationJobsTest {

    /** The device's geocoder: names every position with the address the test put here. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static so the test can set it before the activity's geocoder is made; it must be set
         * before any lookup runs.
         */
        static Address place;

        @Implementation
        protected static boolean isPresent() {
            // Reporting a geocoder as present keeps the app on the path that turns the position
            // into an address.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // The coordinates and max are ignored: every lookup yields this one address, so the
            // shown text depends only on what the test put in place.
            return Collections.singletonList(place);
        }
    }

    @Test
    public void grantedLocationThenAChosenPlaceShowOnHomeAndCategoryTabs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The shared location field is cleared so the test starts with no chosen place and the
        // tabs must fill it from the fix below.
        Constant.USER_NOW_LOCATION = "";
        DeviceGeocoder.place = new Address(Locale.CHINA);
        // The tabs are expected to join locality, sub-locality, thoroughfare and sub-thoroughfare
        // with no separator: 长沙市 + 岳麓区 + 麓山南路 + 1号.
        DeviceGeocoder.place.setLocality("长沙市");
        DeviceGeocoder.place.setSubLocality("岳麓区");
        DeviceGeocoder.place.setThoroughfare("麓山南路");
        DeviceGeocoder.place.setSubThoroughfare("1号");
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(28.18);
        fix.setLongitude(112.94);
        fix.setTime(System.currentTimeMillis());
        // The fix is on the network provider, which the shadow is told is enabled, so a last-known
        // lookup on that provider finds it.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The shadow only records the permission request made during setup. Both the grant and the
        // result callback are done by the test below.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull("location permission asked", asked);
        assertEquals(Constant.GET_USER_LOACTION_PERMISSIONS, asked.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The result is passed with the same code and permissions that were asked for, as the
        // system would return them.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        TextView home = main.findViewById(R.id.tv_seach_goods);
        TextView type = main.findViewById(R.id.tv_input_address);
        // Both tabs show the prefix 配送至: followed by the joined address; the category tab's text
        // is polled separately since it may update later.
        assertTrue("located", idleUntil(() -> home.getText().toString().equals("配送至:长沙市岳麓区麓山南路1号")));
        assertTrue("located on the category tab", idleUntil(() -> type.getText().toString().equals("配送至:长沙市岳麓区麓山南路1号")));

        click(home);
        // The location screen opened from the home tab shows the current address without the
        // prefix.
        LocationActivity location = started(LocationActivity.class).get();
        assertEquals("长沙市岳麓区麓山南路1号", text(location, R.id.tv_now_location));
        searchPlace(location, "西湖", "西湖");
        // After returning, the home text shows the searched place at once, with no wait needed.
        back(main, location);
        assertEquals("配送至:西湖", home.getText().toString());
        ViewGroup tabs = main.findViewById(R.id.bottomBar);
        // The second bottom-bar item switches to the category tab, which must pick up the same
        // place.
        tabs.getChildAt(1).performClick();
        assertTrue(idleUntil(() -> type.getText().toString().equals("配送至:西湖")));

        // chosen from the category tab, the place shows on each tab when it is shown again
        click(type);
        LocationActivity fromType = started(LocationActivity.class).get();
        searchPlace(fromType, "陆家嘴", "陆家嘴");
        // Here the test waits for the screen to finish instead of going back, then checks each tab
        // as it is shown again.
        assertTrue(idleUntil(fromType::isFinishing));
        tabs.getChildAt(0).performClick();
        assertTrue(idleUntil(() -> home.getText().toString().equals("配送至:陆家嘴")));
        tabs.getChildAt(1).performClick();
        assertTrue(idleUntil(() -> type.getText().toString().equals("配送至:陆家嘴")));
    }
}
