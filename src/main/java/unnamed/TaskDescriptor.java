/*
 * Mutable description of a task (path, name, priority, an enabled flag and a Runnable callback),
 * plus TaskStatus constants numbering four states from 0 to 3. It only stores values and never
 * runs the callback itself.
 */
package unnamed;

/**
 * 任务描述
 *
 */
public class TaskDescriptor {
    
    //任务路径
    private String path;
    //任务名称
    private String name;
    //是否启用
    public boolean enabled;
    private int priority;
    //回调
    private Runnable callback;

    /**
     * 任务状态
     */
    public interface TaskStatus {
        //无状态
        int STATE_NONE = 0;
        //运行
        int STATE_RUNNING = 1;
        //暂停
        int STATE_PAUSED = 2;
        //已完成
        int STATE_DONE = 3;
    }

    public String getName() {

        return name;
    }

    public Runnable getCallback() {

        return callback;
    }


    public int getPriority() {

        return priority;
    }


    public String getPath() {

        return path;
    }



    public void setCallback(Runnable callback) {

        this.callback = callback;
    }


    public void setName(String name) {

        this.name = name;
    }


    public void setPriority(int priority) {

        this.priority = priority;
    }




    public void setPath(String path) {

        this.path = path;
    }

    public TaskDescriptor(String paths, String names, int prioritys){

        this.path = paths;
        this.name = names;
        this.priority = prioritys;
    }


    /**
     * The no-argument constructor leaves path, name and callback null, priority 0, and enabled
     * false.
     */
    public TaskDescriptor(){

    }

}
