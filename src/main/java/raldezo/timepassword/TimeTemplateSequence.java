package raldezo.timepassword;

import raldezo.anime.Settings;

/**
 * Read-only character sequence over the value of Settings.timePin for the current time and the template.
 */
public final class TimeTemplateSequence implements CharSequence {

    public String cachedText;
    public final String template;

    public TimeTemplateSequence(String template) {
        this.template = template;
    }

    @Override
    public final char charAt(int index) {
        // The formatted time is refreshed whenever reading starts from the beginning
        if (index == 0) {
            this.cachedText = Settings.timePin(System.currentTimeMillis(), this.template);
        }

        // Calling charAt with a non-zero index before any charAt(0) finds cachedText null and
        // throws.
        String text = this.cachedText;
        return text.charAt(index);
    }

    @Override
    public final int length() {
        String text = this.cachedText;
        int length;
        // Before the first read, length counts the template's letters and digits, so "hh:mm" gives
        // 4.
        if (text == null) {
            length = 0;

            for (int i = 0; i < this.template.length(); ++i) {
                if (Character.isLetterOrDigit(this.template.charAt(i))) {
                    ++length;
                }
            }
        } else {
            length = text.length();
        }

        return length;
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        // subSequence is not supported and always throws.
        throw new RuntimeException();
    }
}
