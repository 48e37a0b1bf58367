/*
 * Declares a single no-argument boolean query for implementing types to answer, and nothing else.
 */
package ads.mediation;

/**
 * Readiness check.
 */
public interface Availability {

  boolean isAvailable();
}
