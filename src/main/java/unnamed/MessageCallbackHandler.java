/*
 * Reacts to each Handler message by checking the ScheduleManager singleton on the shared
 * ThreadPools executor, not on the handler's thread, and starting or delaying its task there; the
 * owner passed to the constructor is not kept.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class MessageCallbackHandler implements Handler.Callback {

    public MessageCallbackHandler(MessageHandlerOwner messageHandlerOwner) {
    }

    @Override
    public boolean handleMessage(Message message) {
        // when the task is not running, schedule it if needed and reschedule after 5 seconds
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!ScheduleManager.getInstance().isRunning()) {
                        if (!ScheduleManager.getInstance().isScheduled()) {
                            ScheduleManager.getInstance().scheduleTask();
                        }
                        ScheduleManager.getInstance().scheduleWithDelay(5000);
                    }
                }catch (Throwable  e){

                }
            }
        });
        // Returning false lets the Handler also run its own handleMessage for the same message.
        return false;
    }
}
