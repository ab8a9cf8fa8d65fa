/*
 * Gives Glide request options a subtype whose chained setters return AppRequestOptions rather than
 * the base type, so a chain such as withPlaceholderRes(id).centerCrop().override(200) keeps the
 * narrow type to the end. The static with* factories each create a new instance and apply one
 * setting, so results are never shared between callers. The cached* factories build one preset per
 * scaling or animation choice on first use, mark it with autoClone and return that same object
 * afterwards. The instance overrides only call the RequestOptions version and cast its result
 * back.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Cloneable matters here because Glide copies options through Object.clone, which keeps the
 * runtime class, so copies made by clone or autoClone are still AppRequestOptions and the casts in
 * the overrides below hold.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Lazily filled presets, one per cached* factory; each stays null until its factory first runs
     * and then holds one shared instance for the life of the class.
     */
    private static AppRequestOptions fitCenterInstance;
    private static AppRequestOptions centerInsideInstance;
    private static AppRequestOptions centerCropInstance;
    private static AppRequestOptions circleCropInstance;
    private static AppRequestOptions dontTransformInstance;
    private static AppRequestOptions dontAnimateInstance;

    /**
     * Applies the bitmap transformation to a new instance, so the caller owns the result and may
     * keep chaining on it.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withTransformation(
            @NonNull Transformation<Bitmap> transform) {
        return new AppRequestOptions().transform(transform);
    }

    /**
     * Built on the first call, then shared; because autoClone is set, a later chain like
     * cachedCenterCrop().override(100) changes a copy, so the shared preset keeps only the
     * center-crop setting.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions cachedCenterCrop() {
        if (centerCropInstance == null) {
            centerCropInstance = new AppRequestOptions().centerCrop().autoClone();
        }
        return centerCropInstance;
    }

    /**
     * Same lazy, shared pattern as cachedCenterCrop, for center-inside scaling.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions cachedCenterInside() {
        if (centerInsideInstance == null) {
            centerInsideInstance = new AppRequestOptions().centerInside().autoClone();
        }
        return centerInsideInstance;
    }

    /**
     * Same lazy, shared pattern, for a circular crop.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions cachedCircleCrop() {
        if (circleCropInstance == null) {
            circleCropInstance = new AppRequestOptions().circleCrop().autoClone();
        }
        return circleCropInstance;
    }

    /**
     * Sets the resource class the load should decode to, for example Bitmap.class.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withDecodeType(@NonNull Class<?> clazz) {
        return new AppRequestOptions().decode(clazz);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return new AppRequestOptions().diskCacheStrategy(strategy);
    }

    /**
     * Quality from 0 to 100, used with the encode format when bitmaps are written to the disk
     * cache; for example 90 with JPEG.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withEncodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return new AppRequestOptions().encodeQuality(quality);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        return new AppRequestOptions().downsample(strategy);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        return new AppRequestOptions().encodeFormat(format);
    }

    /**
     * Resource form of the error image; the Drawable overload below takes an object, and a null
     * drawable is allowed.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withErrorRes(@DrawableRes int resourceId) {
        return new AppRequestOptions().error(resourceId);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withErrorDrawable(@Nullable Drawable drawable) {
        return new AppRequestOptions().error(drawable);
    }

    /**
     * Same lazy, shared pattern, for fit-center scaling.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions cachedFitCenter() {
        if (fitCenterInstance == null) {
            fitCenterInstance = new AppRequestOptions().fitCenter().autoClone();
        }
        return fitCenterInstance;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withFormat(@NonNull DecodeFormat format) {
        return new AppRequestOptions().format(format);
    }

    /**
     * Frame time is in microseconds, so 1000000 picks the frame one second into a video.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withFrame(@IntRange(from = 0) long frameTimeMicros) {
        return new AppRequestOptions().frame(frameTimeMicros);
    }

    /**
     * Shared preset that turns off transformations; chaining on it works on a copy, as with the
     * other cached presets.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions cachedDontTransform() {
        if (dontTransformInstance == null) {
            dontTransformInstance = new AppRequestOptions().dontTransform().autoClone();
        }
        return dontTransformInstance;
    }

    /**
     * Shared preset that turns off transition animations.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions cachedDontAnimate() {
        if (dontAnimateInstance == null) {
            dontAnimateInstance = new AppRequestOptions().dontAnimate().autoClone();
        }
        return dontAnimateInstance;
    }

    /**
     * The type parameter ties the value to its option, so an Option<Integer> only accepts an
     * Integer.
     */
    @NonNull
    @CheckResult
    public static <T> AppRequestOptions withOption(@NonNull Option<T> option, @NonNull T value) {
        return new AppRequestOptions().set(option, value);
    }

    /**
     * One size sets both dimensions: withOverrideSize(200) loads at 200 by 200.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withOverrideSize(int size) {
        return new AppRequestOptions().override(size);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withOverrideDimensions(int width, int height) {
        return new AppRequestOptions().override(width, height);
    }

    /**
     * Placeholder shown while loading; the Drawable overload below accepts null.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withPlaceholderRes(@DrawableRes int resourceId) {
        return new AppRequestOptions().placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
        return new AppRequestOptions().placeholder(drawable);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withPriority(@NonNull Priority priority) {
        return new AppRequestOptions().priority(priority);
    }

    /**
     * The key becomes part of the cache key, so the same source with a different signature is
     * loaded again instead of being read from the cache.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withSignature(@NonNull Key key) {
        return new AppRequestOptions().signature(key);
    }

    /**
     * Scales the target size: 0.5 on a 400 by 300 target loads at 200 by 150.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withSizeMultiplier(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return new AppRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    /**
     * Timeout must be zero or more.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withTimeout(@IntRange(from = 0) int timeout) {
        return new AppRequestOptions().timeout(timeout);
    }

    /**
     * With true, this load neither reads from nor writes to the memory cache.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withSkipMemoryCache(boolean skip) {
        return new AppRequestOptions().skipMemoryCache(skip);
    }

    /**
     * Each override from here down calls RequestOptions and casts; the cast holds because the base
     * returns this object or, once autoClone is set, a clone of it, and both keep this runtime
     * class.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    /**
     * Copies the settings made on other onto this object, so a preset can be merged into a
     * per-request instance.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        return (AppRequestOptions) super.apply(other);
    }

    @Override
    @NonNull
    public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @Override
    @CheckResult
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions disallowHardwareConfig() {
        return (AppRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.encodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (AppRequestOptions) super.encodeQuality(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions error(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.error(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions error(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions fallback(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.fallback(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions fallback(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.fallback(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return (AppRequestOptions) super.frame(frameTimeMicros);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions format(@NonNull DecodeFormat format) {
        return (AppRequestOptions) super.format(format);
    }

    /**
     * Locked options reject further changes, which is why shared instances use autoClone, not
     * plain lock.
     */
    @Override
    @NonNull
    public AppRequestOptions lock() {
        return (AppRequestOptions) super.lock();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (AppRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    /**
     * Class-specific form: the transformation is applied only where the resource is of
     * resourceClass, and unlike transform it is skipped for classes it does not fit.
     */
    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestOptions optionalTransform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (AppRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions placeholder(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions placeholder(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions signature(@NonNull Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Single-size form; override(150) gives 150 by 150, the same as override(150, 150).
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions override(int size) {
        return (AppRequestOptions) super.override(size);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions theme(@Nullable Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions timeout(@IntRange(from = 0) int timeout) {
        return (AppRequestOptions) super.timeout(timeout);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (AppRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @NonNull
    @CheckResult
    public final AppRequestOptions transforms(
            @NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transforms(transformations);
    }

    /**
     * Required form of the class-specific transform, paired with optionalTransform above.
     */
    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestOptions transform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (AppRequestOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final AppRequestOptions transform(
            @NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transform(transformations);
    }
}
