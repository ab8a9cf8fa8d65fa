package unnamed;

/**
 * Stand-in for the nfgame H5-game SDK's string template helper (SDK not served): each "{}" takes the next argument.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(String template, Object... args) {
        StringBuilder out = new StringBuilder();
        int from = 0;
        int arg = 0;
        int at;
        while ((at = template.indexOf("{}", from)) >= 0 && arg < args.length) {
            out.append(template, from, at).append(args[arg++]);
            from = at + 2;
        }
        return out.append(template.substring(from)).toString();
    }
}
