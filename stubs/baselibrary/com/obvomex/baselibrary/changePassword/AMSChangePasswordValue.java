// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.changePassword;

/** The texts of the change-password form, and who hears its submit. */
public class AMSChangePasswordValue {
    private AMSChangePasswordListener listener;
    private String titleBarHeading;
    private String oldPasswordLabel;
    private String newPasswordLabel;
    private String reenterNewPasswordLabel;
    private String continueBtnText;
    private String oldPasswordError;
    private String newPasswordEmptyError;
    private String invalidPasswordLength;
    private String sameCurrentNewPasswordError;
    private String reenterNewPasswordEmptyError;
    private String passwordNotMatchingError;
    private int passwordCharacterLimit;

    public AMSChangePasswordListener getListener() { return listener; }
    public void setListener(AMSChangePasswordListener listener) { this.listener = listener; }
    public String getTitleBarHeading() { return titleBarHeading; }
    public void setTitleBarHeading(String titleBarHeading) { this.titleBarHeading = titleBarHeading; }
    public String getOldPasswordLabel() { return oldPasswordLabel; }
    public void setOldPasswordLabel(String oldPasswordLabel) { this.oldPasswordLabel = oldPasswordLabel; }
    public String getNewPasswordLabel() { return newPasswordLabel; }
    public void setNewPasswordLabel(String newPasswordLabel) { this.newPasswordLabel = newPasswordLabel; }
    public String getReenterNewPasswordLabel() { return reenterNewPasswordLabel; }
    public void setReenterNewPasswordLabel(String reenterNewPasswordLabel) { this.reenterNewPasswordLabel = reenterNewPasswordLabel; }
    public String getContinueBtnText() { return continueBtnText; }
    public void setContinueBtnText(String continueBtnText) { this.continueBtnText = continueBtnText; }
    public String getOldPasswordError() { return oldPasswordError; }
    public void setOldPasswordError(String oldPasswordError) { this.oldPasswordError = oldPasswordError; }
    public String getNewPasswordEmptyError() { return newPasswordEmptyError; }
    public void setNewPasswordEmptyError(String newPasswordEmptyError) { this.newPasswordEmptyError = newPasswordEmptyError; }
    public String getInvalidPasswordLength() { return invalidPasswordLength; }
    public void setInvalidPasswordLength(String invalidPasswordLength) { this.invalidPasswordLength = invalidPasswordLength; }
    public String getSameCurrentNewPasswordError() { return sameCurrentNewPasswordError; }
    public void setSameCurrentNewPasswordError(String sameCurrentNewPasswordError) { this.sameCurrentNewPasswordError = sameCurrentNewPasswordError; }
    public String getReenterNewPasswordEmptyError() { return reenterNewPasswordEmptyError; }
    public void setReenterNewPasswordEmptyError(String reenterNewPasswordEmptyError) { this.reenterNewPasswordEmptyError = reenterNewPasswordEmptyError; }
    public String getPasswordNotMatchingError() { return passwordNotMatchingError; }
    public void setPasswordNotMatchingError(String passwordNotMatchingError) { this.passwordNotMatchingError = passwordNotMatchingError; }
    public int getPasswordCharacterLimit() { return passwordCharacterLimit; }
    public void setPasswordCharacterLimit(int passwordCharacterLimit) { this.passwordCharacterLimit = passwordCharacterLimit; }
}
