// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.model;

import java.util.List;

/** One entry of the side menu; sideMenuSubItemList holds its child entries. */
public class AMSSideMenuItem {
    private String itemName;
    private String itemPosition;
    private String itemType;
    private String itemUrl;
    private String postType;
    private String itemObject;
    private String itemObjectId;
    private int itemStatus;
    private List<AMSSideMenuItem> sideMenuSubItemList;
    private boolean customPro;

    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public String getItemPosition() { return itemPosition; }
    public void setItemPosition(String itemPosition) { this.itemPosition = itemPosition; }
    public String getItemType() { return itemType; }
    public void setItemType(String itemType) { this.itemType = itemType; }
    public String getItemUrl() { return itemUrl; }
    public void setItemUrl(String itemUrl) { this.itemUrl = itemUrl; }
    public String getPostType() { return postType; }
    public void setPostType(String postType) { this.postType = postType; }
    public String getItemObject() { return itemObject; }
    public void setItemObject(String itemObject) { this.itemObject = itemObject; }
    public String getItemObjectId() { return itemObjectId; }
    public void setItemObjectId(String itemObjectId) { this.itemObjectId = itemObjectId; }
    public int getItemStatus() { return itemStatus; }
    public void setItemStatus(int itemStatus) { this.itemStatus = itemStatus; }
    public List<AMSSideMenuItem> getSideMenuSubItemList() { return sideMenuSubItemList; }
    public void setSideMenuSubItemList(List<AMSSideMenuItem> sideMenuSubItemList) { this.sideMenuSubItemList = sideMenuSubItemList; }
    public boolean isCustomPro() { return customPro; }
    public void setCustomPro(boolean customPro) { this.customPro = customPro; }
}
