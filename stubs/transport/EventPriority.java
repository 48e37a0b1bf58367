// Stand-in for the Firebase data transport's event priority, used by app.priority.PriorityMapping.
package transport;

public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
