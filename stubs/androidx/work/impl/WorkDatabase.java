// Stand-in for the work manager's database: only its type is used here.
package androidx.work.impl;

/**
 * Empty here, unlike WorkManager's abstract Room database.
 */
public class WorkDatabase {
}
