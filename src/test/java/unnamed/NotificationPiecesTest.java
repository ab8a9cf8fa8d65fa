package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.lorvaria.server.ProductServerStub;
import com.noah.keeplivedemo.NotificationConfig;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The keep-alive notification pieces: the foreground notification (the app's own before any is built) and its channels,
 * the notification store, the fetch; the keep-alive alarm's sound.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPiecesTest {

    @Test
    public void keepAliveNotificationIsBuiltOnTheCoreChannel() {
        Application app = ApplicationProvider.getApplicationContext();
        Notification notification = NotificationHelper.buildNotification(app, NotificationConfig.builder()
                .title("Cleaner").content("running").icon(android.R.drawable.stat_notify_sync)
                .launchActivityClass(HomeActivity.class).build());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(3, manager.getNotificationChannels().size());
        assertEquals(NotificationHelper.channelIdCore, notification.getChannelId());
        assertEquals("Cleaner", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(NotificationHelper.getNotification() == notification);
        assertFalse(NotificationHelper.isChannelDisabled(app, NotificationHelper.channelIdCore));
    }

    @Test
    public void notificationAskedBeforeAnyIsBuiltIsTheAppsOwn() throws Exception {
        Field cached = NotificationHelper.class.getDeclaredField("cachedNotification");
        cached.setAccessible(true);
        cached.set(null, null); // none built yet

        Notification notification = NotificationHelper.getNotification();
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CleanerADStartActivity.class.getName(), tap.getComponent().getClassName());
    }

    private static NotificationHolder holder(int id, List<String> shown) {
        return new NotificationHolder(id) {
            @Override
            protected void show(boolean stateChanged, int state, boolean showProgress) {
                shown.add(state + (stateChanged ? " changed" : ""));
            }
        };
    }

    @Test
    public void fetchedNotificationIsReadFromTheAnswerAndAFailureReported() throws Exception {
        ProductServerStub server = ProductServerStub.start();
        try {
            System.setProperty(HostProvider.SERVER_URL_PROPERTY, server.getUrl());
            server.answer("{}", "{\"code\":0,\"msg\":\"\",\"nbarObject\":{\"type\":2,\"title\":\"Clean now\",\"jumpType\":1}}");
            AtomicReference<Object> result = new AtomicReference<>();
            NotificationRepository repository = NotificationRepository.getInstance(ApplicationProvider.getApplicationContext());
            repository.fetchNotification(callback(result));
            NotificationBean bean = (NotificationBean) TestHost.await(10_000, result);
            assertEquals("Clean now", bean.getNbarObject().getTitle());
            assertEquals(1, bean.getNbarObject().getJumpType());

            server.stop();
            result.set(null);
            repository.fetchNotification(callback(result));
            assertTrue(TestHost.await(10_000, result) instanceof String);
        } finally {
            server.stop();
            System.clearProperty(HostProvider.SERVER_URL_PROPERTY);
        }
    }

    @Test
    public void alarmSoundPlaysAgainThirtySecondsLaterWhileStillPlaying() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        AlarmSoundPlayer player = new AlarmSoundPlayer(ApplicationProvider.getApplicationContext());
        player.play();
        assertTrue(player.mediaPlayer.isPlaying());
        shadowOf(player.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a device

        player.lastPlayTime -= 30_000;
        player.play();
        assertTrue(player.mediaPlayer.isPlaying());
    }

    private static RequestResultCallback<NotificationBean> callback(AtomicReference<Object> result) {
        return new RequestResultCallback<NotificationBean>() {
            @Override
            public void onSuccess(NotificationBean bean) {
                result.set(bean);
            }

            @Override
            public void onFail(String message) {
                result.set(String.valueOf(message));
            }
        };
    }
}
