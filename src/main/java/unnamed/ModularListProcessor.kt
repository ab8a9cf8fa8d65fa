/*
 * Post-processes lists of modular beans each time they arrive or are refreshed, filling in the
 * span shown with each inner item's second title. For every inner item, dispatchFunctionType picks
 * a stored cache time and an interval by function type. applyTitleTwoSpan then chooses a span
 * depending on whether that time is within the interval. Beans of type 213 also get a fixed text
 * color on each inner item and, for some function types, a fixed third title. Both callbacks run
 * the same pass over the list.
 */
package unnamed

import android.graphics.Color
import android.text.TextUtils
import com.blankj.utilcode.util.SpanUtils
import com.lorvaria.base.utils.LogUtils
import com.obraren.toolmodularui.bean.ModularBean
import com.obraren.toolmodularui.bean.ModularInner

class ModularListProcessor : BaseModularPresenter() {
    /**
     * Passed to buildColorSpan when the saved time is within its interval; fallbackSubtitle is
     * used instead when it is not and no custom title is given.
     */
    private var fallbackTitle = StringDecoder.decode("")
    private var fallbackSubtitle = StringDecoder.decode("")
    companion object {
        // Intervals in milliseconds: 10 * 60 * 1000 = 600000 and 30 * 60 * 1000 = 1800000.
        const val TEN_MINUTES_MS = 10 * 60 * 1000L
        const val THIRTY_MINUTES_MS = 30 * 60 * 1000L

        // Keys compared by equality against ModularInner.functionType in both when blocks below.
        @JvmField val FUNCTION_TYPE_49 = StringDecoder.decode("")
        @JvmField val FUNCTION_TYPE_50 = StringDecoder.decode("")
        @JvmField val FUNCTION_TYPE_51 = StringDecoder.decode("")
        @JvmField val FUNCTION_TYPE_52 = StringDecoder.decode("")
        @JvmField val FUNCTION_TYPE_53 = StringDecoder.decode("")
        @JvmField val FUNCTION_TYPE_54 = StringDecoder.decode("")
        @JvmField val FUNCTION_TYPE_55 = StringDecoder.decode("")
        @JvmField val FUNCTION_TYPE_56 = StringDecoder.decode("")
        @JvmField val FUNCTION_TYPE_57 = StringDecoder.decode("")
    }

    /**
     * Only type 49 uses the thirty-minute interval, and only types 49 and 56 pass a custom title.
     * A function type that matches no key leaves the item's span untouched.
     */
    private fun dispatchFunctionType(inner: ModularInner) {
        when (inner.functionType) {
            FUNCTION_TYPE_49 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                applyTitleTwoSpan(
                    inner,
                    CacheTimeStore.getInstance().cacheTime49,
                    THIRTY_MINUTES_MS,
                    StringDecoder.decode("")
                )
            }
            FUNCTION_TYPE_50 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                applyTitleTwoSpan(inner, CacheTimeStore.getInstance().cacheTime50, TEN_MINUTES_MS)
            }
            FUNCTION_TYPE_51 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                applyTitleTwoSpan(inner, CacheTimeStore.getInstance().cacheTime51, TEN_MINUTES_MS)
            }
            FUNCTION_TYPE_52 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                applyTitleTwoSpan(inner, CacheTimeStore.getInstance().cacheTime52, TEN_MINUTES_MS)
            }
            FUNCTION_TYPE_53 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                applyTitleTwoSpan(inner, CacheTimeStore.getInstance().cacheTime53, TEN_MINUTES_MS)
            }
            FUNCTION_TYPE_54 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                applyTitleTwoSpan(inner, CacheTimeStore.getInstance().cacheTime54, TEN_MINUTES_MS)
            }
            FUNCTION_TYPE_55 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                applyTitleTwoSpan(inner, CacheTimeStore.getInstance().cacheTime55, TEN_MINUTES_MS)
            }
            FUNCTION_TYPE_56 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                applyTitleTwoSpan(
                    inner,
                    CacheTimeStore.getInstance().cacheTime56,
                    TEN_MINUTES_MS,
                    StringDecoder.decode("")
                )
            }
            FUNCTION_TYPE_57 -> {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""))
                applyTitleTwoSpan(inner, CacheTimeStore.getInstance().cacheTime57, TEN_MINUTES_MS)
            }
        }
    }

    private fun processBeans(data: MutableList<ModularBean>) {
        data.forEach { bean ->
            bean.innerList?.forEach { inner ->
                if (bean.innerList != null && bean.innerList.isNotEmpty()) {
                    dispatchFunctionType(inner)
                }
            }
            // This second pass runs after the spans are set, on the same items, and only for bean
            // type 213. Items of types 50, 53 and 57 get the text color but keep their titleThree.
            if (bean.type == 213) {
                bean.innerList?.forEach { inner ->
                    inner.textColor = StringDecoder.decode("")
                    when (inner.functionType) {
                        FUNCTION_TYPE_49 -> inner.titleThree = StringDecoder.decode("")
                        FUNCTION_TYPE_51 -> inner.titleThree = StringDecoder.decode("")
                        FUNCTION_TYPE_52 -> inner.titleThree = StringDecoder.decode("")
                        FUNCTION_TYPE_54 -> inner.titleThree = StringDecoder.decode("")
                        FUNCTION_TYPE_55 -> inner.titleThree = StringDecoder.decode("")
                        FUNCTION_TYPE_56 -> inner.titleThree = StringDecoder.decode("")
                    }
                }
            }
        }
    }

    /**
     * If the saved time is within intervalMs, titleTwo goes to buildColorSpan with fallbackTitle.
     * Otherwise, an empty customTitle sends titleTwo with fallbackSubtitle. A non-empty
     * customTitle is instead shown in titleTwoColor, or in a default color when that is null or
     * empty.
     */
    private fun applyTitleTwoSpan(
        inner: ModularInner,
        savedTimestamp: Long,
        intervalMs: Long,
        customTitle: String = ""
    ) {
        if (ModularCardSpans.isWithinInterval(savedTimestamp, intervalMs)) {
            inner.spanTwo = ModularCardSpans.buildColorSpan(inner.titleTwo, fallbackTitle)
        } else {
            if (TextUtils.isEmpty(customTitle)) {
                inner.spanTwo = ModularCardSpans.buildColorSpan(inner.titleTwo, fallbackSubtitle)
            } else {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so a set titleTwoColor must be a valid color string.
                inner.spanTwo = SpanUtils.with(null).append(customTitle)
                    .setForegroundColor(Color.parseColor(if (TextUtils.isEmpty(inner.titleTwoColor)) StringDecoder.decode("") else inner.titleTwoColor)).create()
            }
        }
    }

    /**
     * Initial data goes through processBeans, which changes the items in place and returns
     * nothing.
     */
    override fun onModularBeans(data: MutableList<ModularBean>) = processBeans(data)

    /**
     * The superclass handles the refreshed list first, and the spans and titles are rebuilt
     * afterwards.
     */
    override fun onModularBeansRefreshed(data: MutableList<ModularBean>) {
        super.onModularBeansRefreshed(data)
        processBeans(data)
    }
}
