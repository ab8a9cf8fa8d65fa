package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

/**
 * Runtime permissions as Rx streams (RxPermissions-style). Requests go through a headless fragment
 * added to the activity (or to the fragment's child fragment manager); call from the main thread.
 */
public class PermissionRequester {
    static final String TAG = "PermissionRequester";

    private final Context context;
    private final FragmentManager fragmentManager;

    public PermissionRequester(@NonNull FragmentActivity activity) {
        this.context = activity.getApplicationContext();
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public PermissionRequester(@NonNull Fragment fragment) {
        this.context = fragment.requireContext().getApplicationContext();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    /** Requests the permissions and emits one Permission per name, in order, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> requestImplementation(permissions));
    }

    /** Requests the permissions and emits true when all of them are granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission permission : list) {
                if (!permission.granted) {
                    return false;
                }
            }
            return true;
        }).toObservable();
    }

    public boolean isGranted(String permission) {
        return !isMarshmallow()
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true when every permission not yet granted may still show the rationale (none is "never ask again"). */
    public Observable<Boolean> shouldShowRequestPermissionRationale(final Activity activity, final String[] permissions) {
        if (!isMarshmallow()) {
            return Observable.just(false);
        }
        for (String permission : permissions) {
            if (!isGranted(permission) && !activity.shouldShowRequestPermissionRationale(permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }

    private Observable<Permission> requestImplementation(String[] permissions) {
        List<Observable<Permission>> results = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        RequestFragment fragment = null;
        for (String permission : permissions) {
            if (permission == null || permission.isEmpty()) {
                // a hidden (empty) name names no permission: Android refuses to ask for it, so it stays denied
                results.add(Observable.just(new Permission(permission, false, false)));
            } else if (isGranted(permission)) {
                results.add(Observable.just(new Permission(permission, true, false)));
            } else if (isRevoked(permission)) {
                results.add(Observable.just(new Permission(permission, false, false)));
            } else {
                if (fragment == null) {
                    fragment = getFragment();
                }
                Subject<Permission> subject = fragment.subjects.get(permission);
                if (subject == null) {
                    unrequested.add(permission);
                    subject = ReplaySubject.create();
                    fragment.subjects.put(permission, subject);
                }
                results.add(subject);
            }
        }
        if (!unrequested.isEmpty()) {
            fragment.request(unrequested.toArray(new String[0]));
        }
        return Observable.concat(results);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean isRevoked(String permission) {
        if (!isMarshmallow()) {
            return false;
        }
        try {
            return context.getPackageManager().isPermissionRevokedByPolicy(permission, context.getPackageName());
        } catch (RuntimeException e) {
            return false;
        }
    }

    private RequestFragment getFragment() {
        Fragment existing = fragmentManager.findFragmentByTag(TAG);
        if (existing instanceof RequestFragment) {
            return (RequestFragment) existing;
        }
        RequestFragment fragment = new RequestFragment();
        fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    private static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** The headless fragment that asks the system and hands the answers to the waiting subjects. */
    public static class RequestFragment extends Fragment {
        final Map<String, Subject<Permission>> subjects = new HashMap<>();
        private final Map<Integer, String[]> pendingRequests = new HashMap<>();
        private int nextRequestCode = 1;

        public RequestFragment() {
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        void request(String[] permissions) {
            int requestCode = nextRequestCode;
            nextRequestCode = nextRequestCode % 255 + 1;
            pendingRequests.put(requestCode, permissions);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                deliver(permissions[i], granted, !granted && shouldShowRequestPermissionRationale(permissions[i]));
            }
            // a cancelled request comes back without results: answer what is still waiting as denied
            String[] requested = pendingRequests.remove(requestCode);
            if (requested != null) {
                for (String permission : requested) {
                    deliver(permission, false, false);
                }
            }
        }

        private void deliver(String permission, boolean granted, boolean showRationale) {
            Subject<Permission> subject = subjects.remove(permission);
            if (subject != null) {
                subject.onNext(new Permission(permission, granted, showRationale));
                subject.onComplete();
            }
        }
    }
}
