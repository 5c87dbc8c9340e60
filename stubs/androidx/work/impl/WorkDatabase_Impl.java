// Stand-in for androidx.work.impl.WorkDatabase_Impl, the generated WorkManager database class.
package androidx.work.impl;

import android.content.Context;

public final class WorkDatabase_Impl extends WorkDatabase {
    public WorkDatabase_Impl(Context context, String name) {
        super(context, name);
    }
}
