// Stand-in for the UMP SDK's form error (AdsHelper.buildConsentRequest); nothing in the app
// reaches it.
package consent;

public class FormException extends Exception {
    public FormException(int code, String message) {
    }
}
