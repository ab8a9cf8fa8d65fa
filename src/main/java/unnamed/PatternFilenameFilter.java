/*
 * Accepts a file when its name, without the directory, matches a regular expression in full.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

@Beta
@GwtIncompatible
public final class PatternFilenameFilter implements FilenameFilter {
    private final Pattern pattern;

    public PatternFilenameFilter(String regex) {
        // An invalid regex throws PatternSyntaxException here, at construction rather than when
        // filtering.
        this(Pattern.compile(regex));
    }

    public PatternFilenameFilter(Pattern pattern) {
        this.pattern = Preconditions.checkNotNull(pattern);
    }

    @Override // java.io.FilenameFilter
    public boolean accept(File file, String name) {
        // matches() needs the whole name to match: with ".*\\.txt", "a.txt" is accepted but
        // "a.txt.bak" is not; the directory argument is ignored.
        return this.pattern.matcher(name).matches();
    }
}
