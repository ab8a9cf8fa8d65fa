/*
 * Parses an encoded rule string into an immutable map from suffix to PublicSuffixType. parseRules
 * repeatedly calls the recursive parseRule. Each call reads one label, records an entry when the
 * label ends with a type code, and descends into child labels. It returns how many characters it
 * consumed.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import java.util.List;

/**
 * 将编码后的公共后缀规则解析为映射表
 */
@GwtCompatible
public final class PublicSuffixParser {

    private static final o50 reverseSplitter = o50.OooOOOo("");

    /**
     * 添加规则至{@code builder}，返回本次解析消耗的字符数
     */
    private static int parseRule(List<CharSequence> labels, CharSequence line, final int index,
                                 ImmutableMap.Builder<String, PublicSuffixType> builder) {
        int ruleLength = line.length();
        int idx = index;
        char signal = '\0';

        // Scans up to the first of the five delimiters. The characters before it become the label,
        // reversed, so "ba!" yields label "ab", prepended to labels.
        while (idx < ruleLength) {
            signal = line.charAt(idx);
            if (signal == '&' || signal == '?' || signal == '!' || signal == ':' || signal == ',') {
                break;
            }
            idx += 1;
        }
        labels.add(0, reverse(line.subSequence(index, idx)));
        // '&' adds no entry; each of the other four delimiters maps to a type through fromCode.
        if (signal == '!' || signal == '?' || signal == ':' || signal == ',') {
            String j = reverseSplitter.OooOO0O(labels);
            if (j.length() > 0) {
                builder.put(j, PublicSuffixType.fromCode(signal));
            }
        }
        idx++;
        // After '?' or ',' the label has no children. Otherwise, child rules are parsed until one
        // ends with '?' or ','.
        if (signal != '?' && signal != ',') {
            while (idx < ruleLength) {
                idx += parseRule(labels, line, idx, builder);
                if (line.charAt(idx) == '?' || line.charAt(idx) == ',') {
                    idx++;
                    break;
                }
            }
        }
        // Pops this label so that sibling rules start from the parent's labels.
        labels.remove(0);
        return idx - index;
    }


    public static ImmutableMap<String, PublicSuffixType> parseRules(CharSequence plainRules) {
        ImmutableMap.Builder<String, PublicSuffixType> builder = ImmutableMap.builder();
        int defSize = plainRules.length();
        int index = 0;
        while (index < defSize) {
            index += parseRule(Lists.OooOoO0(), plainRules, index, builder);
        }
        return builder.OooO00o();
    }

    private static CharSequence reverse(CharSequence s) {
        return new StringBuilder(s).reverse();
    }
}
