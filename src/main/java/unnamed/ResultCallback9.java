package unnamed;

public abstract class ResultCallback9<T> implements ResultListener {

    /**
     * 成功时的回调
     *
     * @param result 成功的结果
     */
    public abstract void onSuccess(T result);

    /**
     * 失败时的回调
     *
     * @param t 失败的异常
     */
    public abstract void onFailure(Throwable t);

}
