package unnamed;

import android.media.MediaPlayer;

/** The SDK's sound player: a MediaPlayer that starts once prepared and releases itself when done or failed. */
public class SoundMediaPlayer extends MediaPlayer {

    public SoundMediaPlayer() {
        setOnPreparedListener(MediaPlayer::start);
        setOnCompletionListener(MediaPlayer::release);
        setOnErrorListener((player, what, extra) -> {
            player.release();
            return true;
        });
    }
}
