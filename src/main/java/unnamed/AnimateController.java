/*
 * Singleton front end for a cleanup animation. Static helpers start the animation through either
 * AnimateService or AnimateActivity. They then send it progress, pause, stop, cancel, data and
 * update messages through the inherited sendMessage, and each message carries its own what code.
 * The shared instance holds a paused flag: pauseAnimation sets it, startAnimation and
 * sendCancelMessage clear it, and isPaused reports it. The stop helpers send a cancel message
 * first and then stop or release the CleanManager singleton.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.lorvaria.cleaner.anim.AnimateActivity;
import com.lorvaria.cleaner.anim.AnimateService;

import java.util.ArrayList;

public class AnimateController extends BaseCleaner {

    /**
     * Set only by pauseAnimation. It is cleared by startAnimation and by every cancel message, so
     * a cancel or a restart leaves the controller unpaused.
     */
    private boolean paused;
    private AnimateController(Context context) {
    }

    /**
     * The cancel message goes out before CleanManager stops its jobs.
     */
    public static void stopAll(Context context) {
        AnimateController controller = getInstance(context);
        controller.sendCancelMessage();
        CleanManager.getInstance(context).stopAll();
    }

    public static void cancelAnimation(Context context) {
        AnimateController controller = getInstance(context);
        controller.sendCancelMessage();
    }

    /**
     * Same order as stopAll, but CleanManager is released instead of only stopped.
     */
    public static void stopAllAndRelease(Context context) {
        AnimateController controller = getInstance(context);
        controller.sendCancelMessage();
        CleanManager.getInstance(context).release();
    }

    /**
     * Records whether the last startAnimation went through the service (true) or the activity
     * (false).
     */
    private static boolean usingService;

    public static  AnimateController instance;

    /**
     * Creates the shared controller on first use; synchronized so that concurrent first calls
     * create only one. The constructor receives the context but does not keep it.
     */
    public static synchronized AnimateController getInstance(Context context) {
        if (instance == null) {
            instance = new AnimateController(context);
        }
        return instance;
    }

    /**
     * Opens AnimateActivity in its own task or brings it to the front. FLAG_ACTIVITY_NEW_TASK lets
     * a non-activity context start it. The effect value is truncated to a long, so 2.9 is sent as
     * 2.
     */
    public static void startAnimateActivity(Context context, ArrayList<String> paths, double effectValue) {
        Intent intent = new Intent();
        intent.setClass(context, AnimateActivity.class);
        intent.setAction(StringDecoder.decode(""));
        // Puts the integer 3 here, while startAnimation puts 1 under a key from the same decoder.
        intent.putExtra(StringDecoder.decode(""), 3);
        int flag = Intent.FLAG_ACTIVITY_NEW_TASK;
        flag |= Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT;
        intent.setFlags(flag);
        intent.putExtra(StringDecoder.decode(""), (long) effectValue);
        intent.putExtra(StringDecoder.decode(""), paths);
        context.startActivity(intent);
    }

    /**
     * The arguments shift position in the message: progress becomes arg1, total becomes obj and
     * generateCount becomes arg2.
     */
    public static void sendProgress(Context context, int progress, long total, int generateCount) {
        AnimateController controller = getInstance(context);
        controller.sendProgressMessage(progress, total, generateCount);
    }

    public static void sendStopRequest(Context context) {
        AnimateController controller = getInstance(context);
        controller.sendStopMessage();
    }

    public static void pauseAnimation(Context context) {
        AnimateController controller = getInstance(context);
        controller.sendPauseMessage();
        // The flag is set only after the pause message has been handed to sendMessage.
        controller.paused = true;
    }

    public static void startAnimation(Context context, ArrayList<String> pageUrl, long runningTime, boolean isFromHome) {

        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + isFromHome);
        getInstance(context).paused = false;

        // From home the animation runs through AnimateService. Otherwise AnimateActivity is
        // started with the same action, the value 1, the page list and the running time, plus the
        // task flags.
        if (isFromHome) {
            Intent intent = new Intent();
            intent.setClass(context, AnimateService.class);
            intent.setAction(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), 1);
            intent.putStringArrayListExtra(StringDecoder.decode(""), pageUrl);
            intent.putExtra(StringDecoder.decode(""), runningTime);
            context.startService(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, AnimateActivity.class);
            intent.setAction(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), 1);
            intent.putStringArrayListExtra(StringDecoder.decode(""), pageUrl);
            intent.putExtra(StringDecoder.decode(""), runningTime);
            int flag = Intent.FLAG_ACTIVITY_NEW_TASK;
            flag |= Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT;
            intent.setFlags(flag);
            context.startActivity(intent);
        }

        // Written last, after the service or activity start call returns.
        usingService = isFromHome;
    }

    /**
     * Puts two ints into arg1 and arg2 and boxes amount into obj as a Long.
     */
    public void sendProgressMessage(int type, long amount, int progress) {
        Message message = new Message();
        message.what = 50100;
        message.arg1 = type;
        message.obj = amount;
        message.arg2 = progress;
        sendMessage(message);
    }

    public void sendStopMessage() {
        Message message = new Message();
        message.what = 50101;
        sendMessage(message);
    }

    public void sendDataMessage(Bundle data) {
        Message message = new Message();
        message.what = 50104;
        message.obj = data;
        sendMessage(message);
    }

    public void sendCancelMessage() {
        // Cleared before sending, so isPaused returns false even while the cancel is still being
        // handled.
        paused = false;
        Message message = new Message();
        message.what = 50103;
        sendMessage(message);
    }

    public void sendPauseMessage() {
        Message message = new Message();
        message.what = 50102;
        sendMessage(message);
    }

    public void sendUpdateMessage() {
        Message message = new Message();
        message.what = 50105;
        sendMessage(message);
    }

    public boolean isPaused() {
        return paused;
    }
}
