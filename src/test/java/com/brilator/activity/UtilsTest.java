package com.brilator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.brilator.activity.base.utils.AbstractLoopHandler;
import com.brilator.activity.base.utils.NetworkUtils;
import com.brilator.activity.base.utils.WifiAdmin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.Arrays;
import java.util.Calendar;

/** Settings, network check, Wi-Fi and the daily job. */
public class UtilsTest extends AppTestCase {

    private final Context context = RuntimeEnvironment.getApplication();

    private static ScanResult network(String ssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = "00:00:00:00:00:0" + ssid.length();
        return result;
    }

    @Test
    public void wifiAdminConnectsToCmccOpenToCmccAutoWithThePasswordGivenAndToASavedNetwork() throws Exception {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        final ShadowWifiManager shadow = shadowOf(wifi);
        shadow.setScanResults(Arrays.asList(network("CMCC"), network("CMCC-AUTO")));
        WifiAdmin admin = new WifiAdmin(context, new Handler(Looper.getMainLooper()));
        assertEquals(2, admin.getWifiList().size());

        admin.connetionConfiguration(0, "ignored");
        waitFor(() -> shadow.getLastEnabledNetwork() != null);
        WifiConfiguration open = shadow.getWifiConfiguration(shadow.getLastEnabledNetwork().first);
        assertEquals("\"CMCC\"", open.SSID);
        assertTrue(open.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));

        admin.connetionConfiguration(1, "secret");
        waitFor(() -> shadow.getLastEnabledNetwork().first != open.networkId);
        WifiConfiguration eap = shadow.getWifiConfiguration(shadow.getLastEnabledNetwork().first);
        assertEquals("\"CMCC-AUTO\"", eap.SSID);
        assertTrue(eap.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP));
        assertEquals(WifiEnterpriseConfig.Eap.PEAP, eap.enterpriseConfig.getEapMethod());
        assertEquals("secret", eap.enterpriseConfig.getPassword());
        assertTrue(shadow.getLastEnabledNetwork().second);

        admin.connetionConfiguration(0);
        assertEquals(open.networkId, (int) shadow.getLastEnabledNetwork().first);
    }

    @Test
    public void checkNetworkTellsAndToastsWhenThereIsNone() {
        assertTrue(NetworkUtils.checkNetwork(context, true));
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.checkNetwork(context));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(NetworkUtils.checkNetwork(context, true));
        assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void preferencesRoundTripEachTypeAndRemove() {
        assertEquals("", MyPreference.getPreference("name"));
        assertEquals(-1, MyPreference.getIntPreference("count"));
        MyPreference.setPreference("name", "张三");
        MyPreference.setIntPreference("count", 7);
        MyPreference.setBooleanPreference("flag", true);
        assertEquals("张三", MyPreference.getPreference("name"));
        assertEquals(7, MyPreference.getIntPreference("count"));
        assertTrue(MyPreference.getBooleanPreference("flag"));
        MyPreference.removePreference("name");
        assertEquals("", MyPreference.getPreference("name"));

        assertFalse(MyPreference.isLogin());
        MyPreference.setLoginName("zhangsan");
        MyPreference.setLoginStauts(true);
        assertEquals("zhangsan", MyPreference.getLoginName());
        assertTrue(MyPreference.isLogin());
    }

    static class DailyJob extends AbstractLoopHandler {
        int runs;

        DailyJob(Context context) {
            super(context);
        }

        @Override
        protected void onExec() {
            runs++;
        }

        @Override
        protected void onStart() {
        }

        @Override
        protected void onStop() {
        }

        @Override
        protected long getInterval() {
            return AlarmManager.INTERVAL_HOUR;
        }

        @Override
        protected String getReceiverAction() {
            return "com.brilator.activity.test.DAILY";
        }
    }

    @Test
    public void loopHandlerSetsItsAlarmRunsOnBroadcastAndStops() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        DailyJob job = new DailyJob(context);
        job.start(false);
        job.start(false);
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 0);
        assertEquals(end.getTimeInMillis(), alarm.getTriggerAtMs());
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
        assertEquals(0, job.runs);

        context.sendBroadcast(new Intent("com.brilator.activity.test.DAILY"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, job.runs);

        job.stop();
        assertNull(alarms.getNextScheduledAlarm());
        context.sendBroadcast(new Intent("com.brilator.activity.test.DAILY"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, job.runs);

        job.startAndExecNow();
        assertEquals(2, job.runs);
    }
}
