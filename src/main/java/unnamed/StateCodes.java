/*
 * Integer codes for a load cycle: idle, loading, then ready.
 */
package unnamed;

public interface  StateCodes {
    /** 空闲状态 */
    int STATE_IDLE = 0;
    /** 正在加载状态 */
    int STATE_LOADING = 1;
    /** 加载完成，处于准备状态 */
    int STATE_READY = 2;
}
