// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.language;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;

/** What the language screen shows, and who hears the pick. */
public class AMSLanguageValue {
    private AMSLanguageListener languageListener;
    private AMSTitleBar.LeftButtonType titleBarLeftButton;
    private String titleHeading;
    private String selectedLanguage;

    public AMSLanguageListener getLanguageListener() { return languageListener; }
    public void setLanguageListener(AMSLanguageListener languageListener) { this.languageListener = languageListener; }
    public AMSTitleBar.LeftButtonType getTitleBarLeftButton() { return titleBarLeftButton; }
    public void setTitleBarLeftButton(AMSTitleBar.LeftButtonType titleBarLeftButton) { this.titleBarLeftButton = titleBarLeftButton; }
    public String getTitleHeading() { return titleHeading; }
    public void setTitleHeading(String titleHeading) { this.titleHeading = titleHeading; }
    public String getSelectedLanguage() { return selectedLanguage; }
    public void setSelectedLanguage(String selectedLanguage) { this.selectedLanguage = selectedLanguage; }
}
