/*
 * Builds a lookup table from each LogLevel ordinal to a switch case number, so a switch over
 * LogLevel can index by ordinal; any slot left unset stays 0.
 */
package app.logging;

// Switch indices for LogLevel constants.
public abstract class LogLevelMapping {
    /**
     * Sized by the constant count at run time; case numbers 1 to 5 go to Debug, Warning, Error,
     * None, Info, not to declaration order.
     */
    public static final int[] $SwitchMap$app$logging$LogLevel = new int[LogLevel.values().length];

    static {
        // Each assignment has its own catch, so a constant missing at run time (NoSuchFieldError)
        // leaves only its own slot at 0.
        try {
            $SwitchMap$app$logging$LogLevel[LogLevel.LevelDebug.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$logging$LogLevel[LogLevel.LevelWarning.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$logging$LogLevel[LogLevel.LevelError.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$logging$LogLevel[LogLevel.LevelNone.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$logging$LogLevel[LogLevel.LevelInfo.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
