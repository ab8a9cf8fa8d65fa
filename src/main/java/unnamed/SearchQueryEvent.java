package unnamed;

import android.widget.SearchView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SearchQueryEvent {
    @CheckResult @NonNull public static SearchQueryEvent of(@NonNull SearchView view, @NonNull CharSequence queryText, boolean isSubmitted) {
        return new AutoValue_SearchQueryEvent(view, queryText, isSubmitted);
    }

    @NonNull public abstract SearchView view();

    @NonNull public abstract CharSequence queryText();

    public abstract boolean isSubmitted();
}
