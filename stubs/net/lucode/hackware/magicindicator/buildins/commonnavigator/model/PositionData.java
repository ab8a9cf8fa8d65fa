// Stand-in for MagicIndicator's PositionData (the MagicIndicator library, not served): a tab's bounds and its
// content's bounds, in pixels.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int getWidth() {
        return right - left;
    }
}
