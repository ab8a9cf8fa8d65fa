package com.lorvaria.cleaner.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.dialog.QuitShowDialog;
import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;
import com.lorvaria.cleaner.module.home.index.presenter.HomePresenter;
import com.lorvaria.cleaner.module.home.index.view.HomeListAppManagerView;
import com.lorvaria.cleaner.module.home.index.view.HomeListCpuCoolerView;
import com.lorvaria.cleaner.module.home.index.view.HomeListItemView;
import com.lorvaria.cleaner.module.home.index.view.HomeListPowerSavingView;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdStateHelper;
import unnamed.AppNavigator;
import unnamed.CacheTimeStore;
import unnamed.Router;
import unnamed.UnitValue;

/**
 * The home host: shows the home fragment found at its route, the home list rows under it, and the home pop-up ad; back
 * asks, through the quit dialog, for one more cleaning function before leaving.
 */
public class HomeActivity extends AppCompatActivity {
    public static final String HOME_FRAGMENT_PATH = "/variant/HomeFragmentEx";

    /** Quit dialog types: the cleaning function the dialog offers. */
    public static final int QUIT_JUNK_CLEAN = 1;
    public static final int QUIT_BOOST = 2;
    public static final int QUIT_CPU_COOLER = 3;
    public static final int QUIT_ANTIVIRUS = 4;
    public static final int QUIT_APP_MANAGE = 5;

    private HomePresenter presenter;
    private final List<HomeListItemView> listRows = new ArrayList<>();
    private QuitShowDialog quitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        if (savedInstanceState == null) {
            Object home = Router.getInstance().build(HOME_FRAGMENT_PATH).navigation(this);
            if (home instanceof Fragment) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.home_container, (Fragment) home, HOME_FRAGMENT_PATH)
                        .commitAllowingStateLoss();
            }
        }
        addListRows();
        presenter = new HomePresenter(this);
    }

    private void addListRows() {
        LinearLayout list = findViewById(R.id.home_list);
        addListRow(list, new HomeListAppManagerView(this), new HomeListItemBean(QUIT_APP_MANAGE, R.drawable.ic_system_file, null));
        addListRow(list, new HomeListCpuCoolerView(this), new HomeListItemBean(QUIT_CPU_COOLER, R.drawable.ic_temperature, null));
        addListRow(list, new HomeListPowerSavingView(this), new HomeListItemBean(0, R.drawable.ic_power_saving, null));
    }

    private void addListRow(LinearLayout list, HomeListItemView row, HomeListItemBean bean) {
        row.bindData(bean);
        list.addView(row, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        listRows.add(row);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
        for (HomeListItemView row : listRows) {
            row.refresh();
        }
        presenter.showAdIfAllowed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        if (quitDialog != null && quitDialog.isShowing()) {
            quitDialog.dismiss();
        }
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    /** Offers the cleaning function used longest ago. */
    private void showQuitDialog() {
        if (quitDialog != null && quitDialog.isShowing()) {
            return;
        }
        int type = leastRecentFunction();
        quitDialog = new QuitShowDialog(this);
        quitDialog.setContent(type, quitIcon(type), getString(quitTitle(type)), getString(quitContent(type)),
                getString(R.string.quit_button), () -> {
                    runFunction(type);
                    return UnitValue.INSTANCE;
                });
        quitDialog.show();
    }

    private static int leastRecentFunction() {
        CacheTimeStore times = CacheTimeStore.getInstance();
        long[] lastUse = {times.getJunkScanTime(), AdStateHelper.lastBoostTime(), times.getCpuCoolTime(),
                times.getVirusTime(), times.getAppManageTime()};
        int oldest = 0;
        for (int i = 1; i < lastUse.length; i++) {
            if (lastUse[i] < lastUse[oldest]) {
                oldest = i;
            }
        }
        return oldest + 1;
    }

    private void runFunction(int type) {
        switch (type) {
            case QUIT_BOOST:
                startActivity(new Intent(this, NewQuickenActivity.class));
                break;
            case QUIT_CPU_COOLER:
                AppNavigator.launchCpuCooler(this);
                break;
            case QUIT_ANTIVIRUS:
                AppNavigator.launchAntivirus(this);
                break;
            case QUIT_APP_MANAGE:
                AppNavigator.launchAppManager(this);
                break;
            default:
                AppNavigator.startCleanPage(this, "");
                break;
        }
    }

    private static int quitIcon(int type) {
        switch (type) {
            case QUIT_BOOST:
                return R.drawable.ic_easy_accelerate;
            case QUIT_CPU_COOLER:
                return R.drawable.ic_temperature;
            case QUIT_ANTIVIRUS:
                return R.drawable.ic_easy_accelerate_guard_virus;
            case QUIT_APP_MANAGE:
                return R.drawable.ic_system_file;
            default:
                return R.drawable.btn_clean_one_key_scan;
        }
    }

    private static int quitTitle(int type) {
        switch (type) {
            case QUIT_BOOST:
                return R.string.quit_title_boost;
            case QUIT_CPU_COOLER:
                return R.string.quit_title_cpu_cooler;
            case QUIT_ANTIVIRUS:
                return R.string.quit_title_antivirus;
            case QUIT_APP_MANAGE:
                return R.string.quit_title_app_manage;
            default:
                return R.string.quit_title_junk_clean;
        }
    }

    private static int quitContent(int type) {
        switch (type) {
            case QUIT_BOOST:
                return R.string.quit_content_boost;
            case QUIT_CPU_COOLER:
                return R.string.quit_content_cpu_cooler;
            case QUIT_ANTIVIRUS:
                return R.string.quit_content_antivirus;
            case QUIT_APP_MANAGE:
                return R.string.quit_content_app_manage;
            default:
                return R.string.quit_content_junk_clean;
        }
    }
}
