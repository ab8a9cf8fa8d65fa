// Stand-in for MobTech's user-tag callback (renamed into unnamed; com.mob is not served): told when tags can't be saved.
package unnamed;

public interface TagCallback {
    void onError(Throwable t);
}
