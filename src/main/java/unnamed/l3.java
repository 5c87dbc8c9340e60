package unnamed;

import android.net.Uri;

import java.io.File;

/** Mappers to mh1: 0 Uri, 1 File, 2 okio Path, 3 resource id, 4 String. */
public final class l3 {
    public final int kind;

    public l3(int kind) {
        this.kind = kind;
    }

    public Object a(Object data, FetchParams options) {
        switch (kind) {
            case 0:
                return new mh1(data.toString());
            case 1:
                return new mh1(Uri.fromFile((File) data).toString());
            case 2:
                return new mh1(Uri.fromFile(((okio.Path) data).toFile()).toString());
            case 3:
                return new mh1("android.resource://" + options.context.getPackageName() + "/" + data);
            default:
                return new mh1((String) data);
        }
    }
}
