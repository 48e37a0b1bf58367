/*
 * Five log levels whose ordinals 0 to 4 follow this declaration order, from debug to none.
 */
package app.logging;

public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
