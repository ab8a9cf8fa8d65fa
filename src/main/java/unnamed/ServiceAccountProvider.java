/*
 * Account provider backed by another app's components, named by decoded package and class strings.
 * buildIntent first starts that app's service with the accountId and a true extra, then returns an
 * intent for a second component in the same package carrying the accountId. createAccountInfo
 * reads binder data through the inherited getAccountInfoFromBinder and records whether that
 * package is installed.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class ServiceAccountProvider extends AbstractAccountProvider {

    public ServiceAccountProvider(Context context) {
        super(context);
    }

    private void startService() {
        try {
            Intent intent = new Intent();
            intent.setClassName(ResourceStringDecoder.decode(138),
                    ResourceStringDecoder.decode(139));
            intent.setAction(ResourceStringDecoder.decode(141));
            intent.putExtra(ResourceStringDecoder.decode(142), accountId);
            intent.putExtra(ResourceStringDecoder.decode(143), true);
            // The method returns whether or not startService found a component. Only thrown errors
            // are reported, so buildIntent still goes on to build its intent.
            ComponentName componentName = context.startService(intent);
            if (componentName != null) {
                return;
            }
        } catch (Throwable e) {
            ErrorReporter.getInstance()
            .report(e);
        }
    }

    private boolean isServicePresent() {
        try {
            // The package counts as present only if getPackageInfo succeeds. NameNotFoundException
            // or any other exception yields false.
            context.getPackageManager().getPackageInfo(ResourceStringDecoder.decode(138), 0);
            return true;
        } catch (Exception e) {
            //ignore
            return false;
        }
    }

    @Override
    public Intent buildIntent() {
        startService();
        Intent intent = new Intent();
        intent.setClassName(ResourceStringDecoder.decode(138), ResourceStringDecoder.decode(140));
        intent.setAction(ResourceStringDecoder.decode(144));
        intent.putExtra(ResourceStringDecoder.decode(142), accountId);
        return intent;
    }

    @Override
    public AccountInfo createAccountInfo(IBinder binder) {
        AccountInfo info = new AccountInfo();
        info.binderInfo = getAccountInfoFromBinder(ResourceStringDecoder.decode(69),
                binder, ResourceStringDecoder.decode(145), 3);
        info.installed = isServicePresent();
        return info;
    }

}
