/*
 * Keeps a map from audio URL to a MediaPlayer started by play, and hands file caching to
 * CacheDownloadManager. play prepares a player asynchronously, stores it under its URL, and
 * schedules a ReleaseTask on the UI thread that drops the entry after five minutes. Callers can
 * claim a player earlier with takePlayer, which removes it from the map. The map is a plain
 * HashMap with no locking, and the singleton is created lazily without synchronization.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * This is a class manage sound player play music and cache it
 */
public class SoundPlayerManager {

    public static final String LOG_TAG = StringDecoder.decode("");
    /**
     * 5 × 60 × 1000 = 300,000 ms, which is five minutes.
     */
    public static final int PLAY_TIMEOUT_MS = 5 * 60 * 1000;

    private static SoundPlayerManager instance;

    /**
     * Entries are keyed by the URL string given to play, so a second play of the same URL replaces
     * the earlier entry.
     */
    private Map<String, MediaPlayer> players;
    private File cacheDir;

    private SoundPlayerManager(Context context) {
        String cachePath = context.getCacheDir().getAbsolutePath();
        cacheDir = new File(cachePath, StringDecoder.decode(""));

        if (!cacheDir.exists()){
            cacheDir.mkdirs();
        }


        players = new HashMap<>();
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static SoundPlayerManager getInstance(Context context){
        if (instance == null){
            instance = new SoundPlayerManager(context);
        }

        return instance;
    }

    public MediaPlayer takePlayer(String url){
        if (players.containsKey(url)){
            // Removing the player on take hands it to the caller, so stopAll and the release task
            // no longer reach it.
            return players.remove(url);
        }
        return null;
    }

    public void cacheAudio(String audioUrl){
        LogUtils.logi(null, StringDecoder.decode("") + audioUrl);

        String fileName = CacheDownloadManager.buildFileName(audioUrl);
        // The download callback ignores its result. isCached reports completion by checking for
        // the file.
        CacheDownloadManager.startDownload(audioUrl, fileName, result -> {});
    }

    public void removePlayer(String url){
        players.remove(url);
    }

    public String getCachePath(String audioUrl){
        return CacheDownloadManager.getFilePathForUrl(audioUrl);
    }

    public boolean isCached(String audioUrl){
        String filePath = CacheDownloadManager.getFilePathForUrl(audioUrl);
        File file = new File(filePath);

        // A URL counts as cached when the file at its mapped path exists and is readable.
        return file.exists() && file.canRead();

    }

    /**
     * This is true from play until the player is taken, removed or stopped, whatever the actual
     * playback state.
     */
    public boolean isPlaying(String audioUrl){
        return players.containsKey(audioUrl);
    }

    public void clearCache(){
        LogUtils.logw(null, StringDecoder.decode(""));
        CacheDownloadManager.pauseAll();
    }

    public void play(Context context, String audioUrl){
        MediaPlayer mediaPlayer = new SoundMediaPlayer();
        // From Lollipop on, audio attributes set the content type; older versions use the music
        // stream type instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
            mediaPlayer.setAudioAttributes(builder.build());
        } else {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        // Only a successful setDataSource leads on to prepare and registration. On IOException the
        // player is neither stored nor released.
        boolean isPrepareSuccess = false;
        try {
            Uri soundUri = Uri.parse(audioUrl);
            Log.i(null, StringDecoder.decode("") + soundUri);
            mediaPlayer.setDataSource(context, soundUri);
            isPrepareSuccess = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (isPrepareSuccess){
            // prepareAsync returns before preparation finishes, so a player taken soon after may
            // not yet be prepared.
            mediaPlayer.prepareAsync();
            players.put(audioUrl, mediaPlayer);
            // A timeout is scheduled for each play call. It removes by URL, so it also removes a
            // newer player stored under the same URL.
            ThreadUtils.runInUIThreadDelayed(new ReleaseTask(audioUrl), PLAY_TIMEOUT_MS);
        }
    }

    public void stopAll() {
        LogUtils.logw(null, StringDecoder.decode(""));
        // Every registered player is released and the map emptied; players already taken are not
        // affected.
        for (MediaPlayer player : players.values()) {
            player.release();
        }
        players.clear();
    }

    public final class ReleaseTask implements Runnable{
        private final String playerUrl;

        public ReleaseTask(String playerUrl) {

            this.playerUrl = playerUrl;
            LogUtils.logi(null, StringDecoder.decode(""));
        }

        @Override
        public void run() {
            LogUtils.logi(null, StringDecoder.decode(""));
            // Only the map entry is removed here; the player itself is not released.
            removePlayer(playerUrl);
        }
    }
}
