package unnamed;

public class ColorUtils {
    /**
     * Return a new color blended from the start color toward the end color
     * by the given ratio.
     *
     * @param ratio 0-1，表示渐变过程
     */
    public static int blendColors(float ratio, int startColor, int endColor) {
        int a1 = startColor >> 24 & 0xff;
        int r1 = startColor >> 16 & 0xff;
        int g1 = startColor >> 8 & 0xff;
        int b1 = startColor & 0xff;

        int a2 = endColor >> 24 & 0xff;
        int r2 = endColor >> 16 & 0xff;
        int g2 = endColor >> 8 & 0xff;
        int b2 = endColor & 0xff;


        return  (a1 + (int) (ratio * (a2 - a1))) << 24 |
                (r1 + (int) (ratio * (r2 - r1))) << 16 |
                (g1 + (int) (ratio * (g2 - g1))) << 8 |
                (b1 + (int) (ratio * (b2 - b1)));

    }
}
