/*
 * Static factory for RadioGroup bindings: a Consumer that applies received checked ids to the
 * group, and an InitialValueObservable of checked ids backed by RadioGroupCheckedObservable. The
 * private constructor throws, so the class is never instantiated.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;

import com.jakewharton.rxbinding2.InitialValueObservable;

import android.widget.RadioGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

/**
 * RadioGroup 相关操作
 */
public final class RxRadioGroup {

    private RxRadioGroup() {
        throw new AssertionError("No instances.");
    }

    /**
     * 按收到的 id 选中 RadioGroup 的对应项, id 为 -1 时清除选中
     */
    @NonNull
    @CheckResult
    public static Consumer<? super Integer> check(@NonNull final RadioGroup view) {
        Preconditions.checkNotNull(view, "view == null");
        return new Consumer<Integer>() {
            @Override
            public void accept(Integer id) {
                // -1 is RadioGroup's no-selection id, so it maps to clearCheck instead of
                // check(-1). A null Integer throws on unboxing here.
                if (id == -1) {
                    view.clearCheck();
                    return;
                }
                view.check(id);
            }
        };
    }

    /**
     * RadioGroup 的可观察对象,返回值为当前选中项的id
     */
    @NonNull
    @CheckResult
    public static InitialValueObservable<Integer> checkedChanges(@NonNull RadioGroup view) {
        Preconditions.checkNotNull(view, "view == null");
        return new RadioGroupCheckedObservable(view);
    }
}
