/* Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): a title view that
   follows page selection and scrolling. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected();

    void onDeselected();

    /** Goes from 0 to 1 as this title's page scrolls in from the right. */
    void onEnter(float enterPercent);

    /** Goes from 0 to 1 as this title's page scrolls out to the left; 1 for pages out of view. */
    void onLeave(float leavePercent);
}
