package core;

/** The only class a target config may name as its target class. */
public class TargetUseCase {
}
