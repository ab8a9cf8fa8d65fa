/*
 * Runs one pass over modular beans in both preProcess and postProcess. The pass gives each inner
 * item of a handled function type a second-title span; then, when the app status matches a decoded
 * value and the bean's type is 213, it also sets every inner item's text colour and, for six
 * function types, a third title. The two colour fields persist across items and calls.
 */
package unnamed

import android.text.TextUtils
import com.lorvaria.base.utils.LogUtils
import com.obraren.toolmodularui.bean.ModularBean
import com.obraren.toolmodularui.bean.ModularInner

/*
 * Colours the second title of each function item depending on whether
 * the function was last used within its interval.
 */
open class ModularPricePresenter : BaseModularPresenter() {

    /**
     * Cached span colour for items used within their interval; only an item's non-empty value
     * replaces it, so an item without one reuses an earlier item's colour.
     */
    private var spanColorTwo = StringDecoder.decode("")
    /**
     * Cached colour for items outside their interval, replaced by the same rule as spanColorTwo.
     */
    private var titleColorTwo = StringDecoder.decode("")

    override fun preProcess(modularBeans: List<ModularBean>) {
        processBeans(modularBeans)
    }

    override fun postProcess(modularBeans: List<ModularBean>) {
        // The base class runs first, so the pass sees any changes it makes to the beans.
        super.postProcess(modularBeans)
        processBeans(modularBeans)
    }

    private fun processBeans(modularBeans: List<ModularBean>) {
        for (modularBean in modularBeans) {
            if (modularBean.innerList != null) {
                for (modularInner in modularBean.innerList) {
                    if (modularBean.innerList != null && !modularBean.innerList.isEmpty()) {
                        applyFunctionType(modularInner)
                    }
                }
            }
            // Runs after the span pass, so both can touch the same items; beans of any other type
            // skip it entirely.
            if (AppStatusManager.getInstance().getStatus() == StringDecoder.decode("") && modularBean.type == 213) {
                if (modularBean.innerList != null) {
                    for (modularInner in modularBean.innerList) {
                        modularInner.setTextColor(StringDecoder.decode(""))
                        // Items of FUNC_TYPE_50, FUNC_TYPE_53, FUNC_TYPE_57 or unlisted types keep
                        // their existing third title.
                        when (modularInner.functionType) {
                            FUNC_TYPE_49 -> modularInner.setTitleThree(StringDecoder.decode(""))
                            FUNC_TYPE_56 -> modularInner.setTitleThree(StringDecoder.decode(""))
                            FUNC_TYPE_55 -> modularInner.setTitleThree(StringDecoder.decode(""))
                            FUNC_TYPE_54 -> modularInner.setTitleThree(StringDecoder.decode(""))
                            FUNC_TYPE_52 -> modularInner.setTitleThree(StringDecoder.decode(""))
                            FUNC_TYPE_51 -> modularInner.setTitleThree(StringDecoder.decode(""))
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the stored last-use time for the item's function type; FUNC_TYPE_49 is checked against
     * thirty minutes, the other eight against ten, and unmatched types get no second span.
     */
    private fun applyFunctionType(modularInner: ModularInner) {
        when (modularInner.functionType) {
            FUNC_TYPE_49 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                applyTwoSpan(modularInner, AppEnvironment.getConfig().getLastTime49(), THIRTY_MINUTES_MILLIS)
            }
            FUNC_TYPE_50 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                applyTwoSpan(modularInner, AppEnvironment.getConfig().getLastTime50(), TEN_MINUTES_MILLIS)
            }
            FUNC_TYPE_51 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                applyTwoSpan(modularInner, AppEnvironment.getConfig().getLastTime51(), TEN_MINUTES_MILLIS)
            }
            FUNC_TYPE_52 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                applyTwoSpan(modularInner, AppEnvironment.getConfig().getLastTime52(), TEN_MINUTES_MILLIS)
            }
            FUNC_TYPE_53 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                applyTwoSpan(modularInner, AppEnvironment.getConfig().getLastTime53(), TEN_MINUTES_MILLIS)
            }
            FUNC_TYPE_54 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                applyTwoSpan(modularInner, AppEnvironment.getConfig().getLastTime54(), TEN_MINUTES_MILLIS)
            }
            FUNC_TYPE_55 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                applyTwoSpan(modularInner, AppEnvironment.getConfig().getLastTime55(), TEN_MINUTES_MILLIS)
            }
            FUNC_TYPE_56 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                applyTwoSpan(modularInner, AppEnvironment.getConfig().getLastTime56(), TEN_MINUTES_MILLIS)
            }
            FUNC_TYPE_57 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                applyTwoSpan(modularInner, AppEnvironment.getConfig().getLastTime57(), TEN_MINUTES_MILLIS)
            }
        }
    }

    /**
     * Within the interval the second title is coloured with spanColorTwo, otherwise with
     * titleColorTwo; both are read after the caches below are updated.
     */
    private fun applyTwoSpan(modularInner: ModularInner, lastTime: Long, intervalMillis: Long) {
        val withinInterval = ModularCardSpans.isWithinInterval(lastTime, intervalMillis)
        // TextUtils.isEmpty counts null as empty, so a null colour never replaces the cache.
        if (!TextUtils.isEmpty(modularInner.getTextTwoSpannableColor())) {
            spanColorTwo = modularInner.getTextTwoSpannableColor()
        }

        if (!TextUtils.isEmpty(modularInner.getTitleTwoColor())) {
            titleColorTwo = modularInner.getTitleTwoColor()
        }

        if (withinInterval) {
            modularInner.setSpanTwo(ModularCardSpans.buildColorSpan(modularInner.getTitleTwo(), spanColorTwo))
        } else {
            modularInner.setSpanTwo(ModularCardSpans.buildColorSpan(modularInner.getTitleTwo(), titleColorTwo))
        }
    }

    companion object {
        /**
         * 10 × 60 × 1000 = 600,000 ms.
         */
        const val TEN_MINUTES_MILLIS = 10 * 60 * 1000L
        /**
         * 30 × 60 × 1000 = 1,800,000 ms.
         */
        const val THIRTY_MINUTES_MILLIS = 30 * 60 * 1000L

        /**
         * Keys matched against ModularInner.functionType by equality; decoded once when the
         * companion loads, and exposed to Java as plain static fields.
         */
        @JvmField
        val FUNC_TYPE_49: String = StringDecoder.decode("")
        @JvmField
        val FUNC_TYPE_50: String = StringDecoder.decode("")
        @JvmField
        val FUNC_TYPE_51: String = StringDecoder.decode("")
        @JvmField
        val FUNC_TYPE_52: String = StringDecoder.decode("")
        @JvmField
        val FUNC_TYPE_53: String = StringDecoder.decode("")
        @JvmField
        val FUNC_TYPE_54: String = StringDecoder.decode("")
        @JvmField
        val FUNC_TYPE_55: String = StringDecoder.decode("")
        @JvmField
        val FUNC_TYPE_56: String = StringDecoder.decode("")
        @JvmField
        val FUNC_TYPE_57: String = StringDecoder.decode("")
    }
}
