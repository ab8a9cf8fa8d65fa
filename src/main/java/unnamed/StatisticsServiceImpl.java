package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.router.service.IStatisticsService;

/**
 * The analytics settings SensorsTracker starts Sensors Analytics with: its report server (the one server setting,
 * {@link HostProvider#getHost()}, for the test and the release mode alike) and the app's key.
 */
@Route(path = "/statistics/service")
public class StatisticsServiceImpl implements IStatisticsService {

    @Override
    public void init(Context context) {
    }

    @Override
    public String getServerUrl() {
        return HostProvider.getHost();
    }

    @Override
    public String getTestServerUrl() {
        return HostProvider.getHost();
    }

    @Override
    public String getAppKey() {
        return ProviderRouter.getInstance().getAppConfig().getAppKey();
    }
}
