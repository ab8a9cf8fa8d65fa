/*
 * Attaches LifecycleObservers to an activity's lifecycle and detaches them again. register picks a
 * registrar by activity type, adds the observer through it and returns it. The caller keeps that
 * registrar and later passes it to unregister with the same observer. A FragmentActivity supplies
 * its own Lifecycle, while any other Activity gets one from a LifecycleFragment that is found or
 * added under a fixed tag.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obraren.sceneadsdk.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.obraren.sceneadsdk.adcore.ad.lifecycle.LifecycleFragment;

/**
 * 为 Activity 注册与注销生命周期观察者的工具类。
 * 普通 Activity 通过挂载一个无界面的 LifecycleFragment 获得 Lifecycle。
 */
public class LifecycleUtils {

    public interface LifecycleRegistrar {

        void register(LifecycleObserver object);

        void unregister(LifecycleObserver object);
    }

    public static final class ActivityRegistrar implements LifecycleRegistrar {

        /**
         * The tag under which the lifecycle fragment is looked up and added; register and
         * unregister share it so that both reach the same fragment.
         */
        private static final String fragmentTag;

        static {
            fragmentTag = StringDecoder.decode("");
        }

        private final Activity activity;

        public ActivityRegistrar(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void unregister(LifecycleObserver object) {
            // If no fragment is found under the tag, the observer is left as it is.
            Fragment fragment = activity.getFragmentManager().findFragmentByTag(fragmentTag);
            if (fragment != null) {
                LifecycleOwner owner = (LifecycleOwner) fragment;
                owner.getLifecycle().removeObserver(object);
            }
        }

        @Override
        public void register(LifecycleObserver object) {
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            FragmentManager fragmentManager = activity.getFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
            // A fragment is added only when the tag lookup finds none. commitAllowingStateLoss
            // avoids the exception that commit throws once the activity has saved its state.
            if (fragment == null) {
                fragment = new LifecycleFragment();
                transaction.add(fragment, fragmentTag);
                transaction.commitAllowingStateLoss();
            }
            LifecycleOwner owner = (LifecycleOwner) fragment;
            Lifecycle lifecycle = owner.getLifecycle();
            // Observers of this type are handed the lifecycle before being added to it.
            if (object instanceof AutoUnregisterLifeObserver) {
                ((AutoUnregisterLifeObserver) object).setLifecycle(lifecycle);
            }
            lifecycle.addObserver(object);
        }

    }

    public static final class FragmentActivityRegistrar implements LifecycleRegistrar {

        private final FragmentActivity activity;

        public FragmentActivityRegistrar(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void unregister(LifecycleObserver object) {
            activity.getLifecycle().removeObserver(object);
        }

        @Override
        public void register(LifecycleObserver object) {
            Lifecycle lifecycle = activity.getLifecycle();
            lifecycle.addObserver(object);
        }

    }

    /**
     * The returned registrar is the handle that unregister needs later.
     */
    public static LifecycleRegistrar register(final Activity activity, final LifecycleObserver object) {
        LifecycleRegistrar registrar;
        if (activity instanceof FragmentActivity) {
            registrar = new FragmentActivityRegistrar((FragmentActivity) activity);
        } else {
            registrar = new ActivityRegistrar(activity);
        }
        registrar.register(object);
        return registrar;
    }

    /**
     * A null registrar makes this call a no-op.
     */
    public static void unregister(final LifecycleRegistrar registrar, final LifecycleObserver object) {
        if (registrar != null) {
            registrar.unregister(object);
        }
    }
}
