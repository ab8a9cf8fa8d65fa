/*
 * Provides one shared SingletonController through a nested holder class whose static field is set
 * the first time getInstance runs; the private constructor stops other code from making more.
 */
package unnamed;

public class SingletonController extends BaseService {

    public static SingletonController getInstance(){
        return InstanceHolder.getInstance();
    }

    private SingletonController() {
    }

    public static class InstanceHolder {
        private static final SingletonController INSTANCE = new SingletonController();

        private InstanceHolder() {
        }

        public static SingletonController getInstance() {
            return INSTANCE;
        }
    }
}
