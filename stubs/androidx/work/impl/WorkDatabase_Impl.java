// Stand-in for androidx.work.impl.WorkDatabase_Impl, the generated WorkManager database class
// (only named by the code; see WorkDatabase).
package androidx.work.impl;

/**
 * Abstract and empty here, unlike the library's generated class, which is concrete.
 */
public abstract class WorkDatabase_Impl extends WorkDatabase {
}
