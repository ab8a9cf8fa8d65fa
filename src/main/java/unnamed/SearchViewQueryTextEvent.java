package unnamed;

import android.widget.SearchView;

import androidx.annotation.NonNull;

/**
 * Holds a SearchView, its query text and whether the query was submitted, and never changes after
 * construction. The constructor rejects a null view or null text. equals accepts any
 * SearchQueryEvent whose three values match. hashCode combines the same three values, so equal
 * events hash alike.
 */
public final class SearchViewQueryTextEvent extends SearchQueryEvent {
  private final SearchView searchView;
  private final CharSequence queryText;
  private final boolean isSubmitted;

  public SearchViewQueryTextEvent(SearchView searchView, CharSequence queryText, boolean isSubmitted) {
    if (searchView == null) {
      throw new NullPointerException("Null view");
    }
    this.searchView = searchView;
    if (queryText == null) {
      throw new NullPointerException("Null queryText");
    }
    this.queryText = queryText;
    this.isSubmitted = isSubmitted;
  }

  @Override public boolean isSubmitted() {
    return isSubmitted;
  }

  @Override @NonNull public CharSequence queryText() {
    return queryText;
  }

  @Override @NonNull public SearchView view() {
    return searchView;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The comparison goes through the accessors of any SearchQueryEvent, so it is not limited to
    // this class. CharSequence equality depends on the implementation: a String and a
    // StringBuilder with the same characters compare unequal.
    if (o instanceof SearchQueryEvent) {
      SearchQueryEvent that = (SearchQueryEvent) o;
      return (this.searchView.equals(that.view())) &&
          (this.queryText.equals(that.queryText())) &&
          (this.isSubmitted == that.isSubmitted());
    }
    return false;
  }

  @Override public int hashCode() {
    // Starts at 1 and, for each field in turn, multiplies by 1000003 and XORs in the field's hash.
    // The boolean contributes 1231 when true and 1237 when false, the same values Boolean.hashCode
    // uses.
    int h = 1;
    h *= 1000003;
    h ^= searchView.hashCode();
    h *= 1000003;
    h ^= queryText.hashCode();
    h *= 1000003;
    h ^= isSubmitted ? 1231 : 1237;
    return h;
  }

  @Override public String toString() {
    return "SearchViewQueryTextEvent{"
        + "view=" + searchView + ", "
        + "queryText=" + queryText + ", "
        + "isSubmitted=" + isSubmitted
        + "}";
  }
}
