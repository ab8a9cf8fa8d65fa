/*
 * Process-wide holder for a single DuplicateViewAdapt, created eagerly. getAdapt returns whatever
 * setAdapt last stored, or null before the first call.
 */
package unnamed;

import com.lorvaria.cleaner.module.home.duplicate.DuplicateViewAdapt;

public class DuplicateViewAdaptHolder {

    private static final DuplicateViewAdaptHolder instance =new DuplicateViewAdaptHolder();

    public static String label =StringDecoder.decode("");

    private DuplicateViewAdapt adapt;

    public static DuplicateViewAdaptHolder getInstance() {
        return instance;
    }

    public DuplicateViewAdapt getAdapt() {
        return adapt;
    }

    public void setAdapt(DuplicateViewAdapt adapt) {
        this.adapt = adapt;
    }
}
