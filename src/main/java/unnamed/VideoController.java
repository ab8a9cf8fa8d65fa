package unnamed;

public interface VideoController {

  /**
   * Sets the audio muted or not.
   *
   * @param muted Whether the audio should be muted or not.
   */
  void setMuted(boolean muted);

  /** Plays the video. */
  void startVideo();

  /** Pauses the video. */
  void pauseVideo();

  /** Replays the video. */
  void replay();

  /** Stops the video. */
  void stopVideo();
}
