// Stand-in for MagicIndicator's IMeasurablePagerTitleView (net.lucode.hackware:MagicIndicator is not served
// here): a title that reports where its content lies, for indicators that follow the text.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
