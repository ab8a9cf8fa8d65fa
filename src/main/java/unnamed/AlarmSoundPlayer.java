/*
 * Plays a bundled raw sound through one reused MediaPlayer at most once every 30 seconds, with the
 * player volume set lower as the music stream volume gets higher. The constructor caches the audio
 * and power services and the music stream's maximum level, which computeVolumeFromLevel uses as
 * its divisor. Each play reads the current stream level, passes it to computeVolumeFromLevel and
 * applies the resulting volume field to the player, which is created on the first play and then
 * kept.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.noah.noahkeeplive.R;

import java.io.IOException;

public class AlarmSoundPlayer implements AlarmTask {
    private static final String TAG = "ALIVE3."+ AlarmSoundPlayer.class.getSimpleName();

    /**
     * Time in milliseconds of the last start; starting at 0 means the first play is never
     * throttled.
     */
    public long lastPlayTime = 0L;
    public MediaPlayer mediaPlayer;
    public Context context;
    public AudioManager audioManager;
    public PowerManager powerManager;
    /**
     * Last value from computeVolumeFromLevel, applied to both channels; it keeps its old value
     * when the level is 0 or less.
     */
    public float volume = 0.0f;
    public int maxVolume;


    @SuppressLint("WrongConstant")
    public AlarmSoundPlayer(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // If either service is missing, maxVolume stays 0 and the failure is only logged, by
        // throwing and catching an exception.
        if (audioManager != null && powerManager != null) {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } else {
            try {
                throw new Exception("get service failed");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Example with maxVolume 15: level 15 gives ratio 1.0, so volume = 4/15/15 ≈ 0.0178; level 12
     * gives 0.8, so 4.5/15/12 = 0.025; level 5 gives 0.33, so 8/15/5 ≈ 0.107.
     */
    public final void computeVolumeFromLevel(int volumeLevel) {
        float per;
        // The louder the stream volume, the smaller the player volume
        if (volumeLevel > 0) {
            per = (float) volumeLevel / (float) maxVolume;
            if (per > 0.93333334f) {
                per = 4f / (float) maxVolume / (float) volumeLevel;
            } else if (per > 0.73333335f) {
                per = 4.5f / (float) maxVolume / (float) volumeLevel;
            } else {
                per = 8.0f / (float) maxVolume / (float) volumeLevel;
            }
            volume = per;

        }
    }


    @Override
    public void play() {
        // Starts only if 30000 ms have passed since the last start; calls inside that window fall
        // through to the volume-only branch below.
        if (lastPlayTime + 30000 <= System.currentTimeMillis()) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(context, R.raw.m1);
                mediaPlayer.setLooping(false);
            }
            // A stopped MediaPlayer must be prepared again before start, so a sound that is still
            // playing is stopped and re-prepared, and the next start plays it from the beginning.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                try {
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            computeVolumeFromLevel(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
            lastPlayTime = System.currentTimeMillis();
        } else {
            // Inside the 30 second window nothing restarts, but a sound that is still playing
            // follows changes in the stream volume.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                computeVolumeFromLevel(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                mediaPlayer.setVolume(volume, volume);
            }
        }

    }
}
