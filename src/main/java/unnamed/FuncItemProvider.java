package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.notification.NotificationViewNew;
import com.lorvaria.cleaner.view.notification.NotifyFuncItem;

/**
 * The functions shown in the notification's two rotating shortcut slots (1 and 2).
 * Each slot keeps its position in the list in SharedPreferences; {@link #advance(int)} moves a slot
 * to the next function that the other slot does not show. The item's jumpRootKey is the action code
 * the notification click sends (NotificationViewNew.ConstantsHolder codes).
 */
public final class FuncItemProvider {
    private static final String PREFS_NAME = "notify_func_items";
    private static final String KEY_SLOT_PREFIX = "slot_";

    /** {name string, icon drawable, action code} */
    private static final int[][] ITEMS = {
            {R.string.notify_func_junk_clean, R.drawable.notify_func_ic_junk_clean, NotificationViewNew.ConstantsHolder.JUNK_CLEAN_CODE},
            {R.string.notify_func_phone_boost, R.drawable.notify_func_ic_phone_boost, NotificationViewNew.ConstantsHolder.PHONE_BOOST_CODE},
            {R.string.notify_func_cpu_cooler, R.drawable.notify_func_ic_cpu_cooler, NotificationViewNew.ConstantsHolder.CPU_COOLER_CODE},
            {R.string.notify_func_power_saving, R.drawable.notify_func_ic_power_saving, NotificationViewNew.ConstantsHolder.POWER_SAVING_CODE},
    };

    private FuncItemProvider() {
    }

    public static NotifyFuncItem getFuncItem(int slot) {
        int[] item = ITEMS[indexOf(slot)];
        return new NotifyFuncItem(Utils.getApp().getString(item[0]), item[1], item[2]);
    }

    /** Moves the slot on to the next function, skipping the one the other slot shows. */
    public static void advance(int slot) {
        int other = indexOf(slot == 1 ? 2 : 1);
        int next = (indexOf(slot) + 1) % ITEMS.length;
        if (next == other) {
            next = (next + 1) % ITEMS.length;
        }
        prefs().edit().putInt(KEY_SLOT_PREFIX + slot, next).apply();
    }

    private static int indexOf(int slot) {
        int defaultIndex = Math.max(0, slot - 1) % ITEMS.length;
        int index = prefs().getInt(KEY_SLOT_PREFIX + slot, defaultIndex);
        return index >= 0 && index < ITEMS.length ? index : defaultIndex;
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
