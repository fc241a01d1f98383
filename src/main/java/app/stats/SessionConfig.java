package app.stats;

/**
 * Settings of one analytics session; owner is the session that crashes are reported to.
 */
public class SessionConfig {
    public ErrorHandler owner;
}
