// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.custompages;

import java.util.List;

/** One row of a page or category list; pageSubList holds its child rows. */
public class AMSPageListValue {
    private String itemTitle;
    private String itemId;
    private String parentId;
    private String link;
    private String count;
    private List<AMSPageListValue> pageSubList;

    public String getItemTitle() { return itemTitle; }
    public void setItemTitle(String itemTitle) { this.itemTitle = itemTitle; }
    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
    public List<AMSPageListValue> getPageSubList() { return pageSubList; }
    public void setPageSubList(List<AMSPageListValue> pageSubList) { this.pageSubList = pageSubList; }
}
