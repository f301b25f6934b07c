// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.model;

/** One connected store (app) of the merge-app list; the show flags are 1 for shown. */
public class AMSMergeAppModel {
    private String id;
    private String clientId;
    private String secret;
    private String appName;
    private String countryName;
    private String countryIso;
    private String siteUrl;
    private String imageUrl;
    private int parent;
    private int showAppIcon;
    private int showAppName;
    private int showCountryFlag;
    private int showCountryName;
    private int showSiteUrl;
    private boolean selected;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public String getSecret() { return secret; }
    public void setSecret(String secret) { this.secret = secret; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getCountryName() { return countryName; }
    public void setCountryName(String countryName) { this.countryName = countryName; }
    public String getCountryIso() { return countryIso; }
    public void setCountryIso(String countryIso) { this.countryIso = countryIso; }
    public String getSiteUrl() { return siteUrl; }
    public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public int getParent() { return parent; }
    public void setParent(int parent) { this.parent = parent; }
    public int getShowAppIcon() { return showAppIcon; }
    public void setShowAppIcon(int showAppIcon) { this.showAppIcon = showAppIcon; }
    public int getShowAppName() { return showAppName; }
    public void setShowAppName(int showAppName) { this.showAppName = showAppName; }
    public int getShowCountryFlag() { return showCountryFlag; }
    public void setShowCountryFlag(int showCountryFlag) { this.showCountryFlag = showCountryFlag; }
    public int getShowCountryName() { return showCountryName; }
    public void setShowCountryName(int showCountryName) { this.showCountryName = showCountryName; }
    public int getShowSiteUrl() { return showSiteUrl; }
    public void setShowSiteUrl(int showSiteUrl) { this.showSiteUrl = showSiteUrl; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
