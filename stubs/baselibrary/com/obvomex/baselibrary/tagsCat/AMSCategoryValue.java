// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.tagsCat;

/** How a category list looks. */
public class AMSCategoryValue {
    private int uiType;
    private int uiLayout;
    private boolean hasBackground;
    private boolean showImage;
    private boolean showRefresh;

    public int getUiType() { return uiType; }
    public void setUiType(int uiType) { this.uiType = uiType; }
    public int getUiLayout() { return uiLayout; }
    public void setUiLayout(int uiLayout) { this.uiLayout = uiLayout; }
    public boolean getHasBackground() { return hasBackground; }
    public void setHasBackground(boolean hasBackground) { this.hasBackground = hasBackground; }
    public boolean getShowImage() { return showImage; }
    public void setShowImage(boolean showImage) { this.showImage = showImage; }
    public boolean getShowRefresh() { return showRefresh; }
    public void setShowRefresh(boolean showRefresh) { this.showRefresh = showRefresh; }
}
